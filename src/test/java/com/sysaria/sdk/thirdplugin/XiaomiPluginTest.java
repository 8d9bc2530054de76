package com.sysaria.sdk.thirdplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.sysaria.sdk.base.SDKInvoker;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XiaomiPluginTest {

    /**
     * Holds the callback outputs in the order they arrived. Pay tests index into it, so any extra
     * callback from another job would shift the positions.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * A null msg becomes the text "null" through string concatenation, which is why success
     * entries read "10000 null".
     */
    private final IPluginCallback callback = (code, msg) -> results.add(code + " " + msg);
    private final XiaomiPlugin plugin = new XiaomiPlugin();
    private Activity activity;
    private MiCommplatform xiaomi;

    /**
     * The steps must run in this order: config, then onCreate, then getInstance. Before onCreate,
     * getInstance would give null.
     */
    @Before
    public void startAsTheHost() {
        SDKInvoker.getSdkConfigMap().put("xiaomiAppId", "app-1");
        SDKInvoker.getSdkConfigMap().put("xiaomiAppKey", "key-1");
        plugin.onCreate(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        xiaomi = MiCommplatform.getInstance();
    }

    @Test
    public void onCreateHandsAppIdAndKeyToXiaomi() {
        assertEquals("app-1", xiaomi.getAppInfo().getAppId());
        assertEquals("key-1", xiaomi.getAppInfo().getAppKey());
    }

    @Test
    public void initAndLogoutReportSuccess() {
        plugin.init(activity, callback);
        plugin.logout(activity, callback);
        // Init and logout both report success with no message.
        assertEquals(Arrays.asList("10000 null", "10000 null"), results);
    }

    @Test
    public void loginMapsXiaomiCodes() throws Exception {
        xiaomi.setLoginAnswer(0, new MiAccountInfo("u-9", "sess-9"));
        // Login is given a null role, as the host may do.
        plugin.login(activity, callback, null);
        String success = results.remove(0);
        assertTrue(success, success.startsWith("10000 "));
        // "10000 " is six characters, so the rest of the string is the JSON payload. uid comes
        // from the account uid, and token comes from the session id.
        JSONObject json = new JSONObject(success.substring(6));
        assertEquals("u-9", json.getString("uid"));
        assertEquals("sess-9", json.getString("token"));

        // Each failure is scripted with a null account. The fourth code, 3, is one without a name
        // of its own and falls through to the plain "FAIL" message.
        for (int code : new int[] {-18006, -12, -102, 3}) {
            xiaomi.setLoginAnswer(code, null);
            plugin.login(activity, callback, null);
        }
        assertEquals(Arrays.asList("10001 ERROR_ACTION_EXECUTED", "10001 ERROR_CANCEL",
                "10001 ERROR_LOGIN_FAIL", "10001 FAIL"), results);
    }

    @Test
    public void exitMapsXiaomiCodes() {
        plugin.exit(activity, callback);
        xiaomi.setExitAnswer(10002);
        plugin.exit(activity, callback);
        assertEquals(Arrays.asList("10000 null", "10001 10002"), results);
    }

    @Test
    public void payBuildsTheOrderFromItemJsonAndRole() {
        // Expected mapping: order_id becomes the Xiaomi order id, ext becomes the user info, and
        // "12.9" becomes 12 because the fraction is dropped.
        plugin.pay(activity, callback, order("{\"order_id\":\"o-1\",\"ext\":\"e-1\",\"amount\":\"12.9\"}"));
        MiBuyInfo buyInfo = xiaomi.getBuyInfo();
        assertEquals("o-1", buyInfo.getCpOrderId());
        assertEquals("e-1", buyInfo.getCpUserInfo());
        assertEquals(12, buyInfo.getAmount());
        // No role has been handed over yet, so the bundle carries fixed defaults: balance 0, vip1,
        // level 1, name, 123456, sname.
        assertEquals("0 vip1 1 name 123456 sname", extra(buyInfo));

        SZRoleInfo role = new SZRoleInfo();
        role.setVipLevel("vip5");
        role.setRoleLevel("30");
        role.setRoleName("hero");
        role.setRoleId("r-2");
        role.setServerName("s-3");
        // This is not a new role, yet the next order still takes all five role fields. The
        // callback adds nothing to results, which keeps the index checked below at 2.
        plugin.updateRoleInfo(false, role, callback);
        // An amount of "0.5" truncates to 0, and an empty ext is accepted.
        plugin.pay(activity, callback, order("{\"order_id\":\"o-2\",\"ext\":\"\",\"amount\":\"0.5\"}"));
        assertEquals(0, xiaomi.getBuyInfo().getAmount());
        assertEquals("0 vip5 30 hero r-2 s-3", extra(xiaomi.getBuyInfo()));

        // Without an amount the parse error is caught and the pay fails before it reaches Xiaomi.
        plugin.pay(activity, callback, order("{\"order_id\":\"o-3\",\"ext\":\"e-3\"}"));
        // The last order Xiaomi received is still o-2, which shows that the failed pay never
        // called miUniPay.
        assertEquals("o-2", xiaomi.getBuyInfo().getCpOrderId());
        assertEquals("10001 PayFail", results.get(2));
    }

    @Test
    public void payMapsXiaomiCodes() {
        plugin.pay(activity, callback, order("{\"order_id\":\"o\",\"ext\":\"e\",\"amount\":\"1\"}"));
        // The first pay above keeps the default -18003, which maps to ERROR_PAY_FAILURE. In the
        // loop, 0 reports success with "0" as its message, -18006 and -18004 map to named errors,
        // and 5 falls through to PayFail.
        for (int code : new int[] {0, -18006, -18004, 5}) {
            xiaomi.setPayAnswer(code);
            plugin.pay(activity, callback, order("{\"order_id\":\"o\",\"ext\":\"e\",\"amount\":\"1\"}"));
        }
        assertEquals(Arrays.asList("10001 ERROR_PAY_FAILURE", "10000 0", "10001 ERROR_ACTION_EXECUTED",
                "10001 ERROR_PAY_CANCEL", "10001 PayFail"), results);
    }

    @Test
    public void channelInfoIsXiaomiChannel17() {
        // The display name "XiaoMi", channel type 17, pay support for any activity, and server
        // login type 0 are all expected to be fixed values.
        assertEquals("XiaoMi", plugin.getPayChannelInfo().getDisplayName());
        assertEquals(17, plugin.getPayChannelInfo().getChannelType());
        assertTrue(plugin.isSupportPay(activity));
        assertEquals(0, plugin.getServerLoginType());
    }

    /**
     * Only itemJson is set, because it is the only order field the plugin is shown to read.
     */
    private static SZOrderInfo order(String itemJson) {
        SZOrderInfo order = new SZOrderInfo();
        order.setItemJson(itemJson);
        return order;
    }

    /**
     * Joins the six bundle values in one fixed order so that a single string compare checks them
     * all. A key missing from the bundle shows up as "null".
     */
    private static String extra(MiBuyInfo buyInfo) {
        Bundle bundle = buyInfo.getExtraInfo();
        return bundle.getString("balance") + " " + bundle.getString("vip") + " " + bundle.getString("lv") + " "
                + bundle.getString("roleName") + " " + bundle.getString("roleId") + " " + bundle.getString("serverName");
    }
}
