/*
 * Drives XiaomiPlugin the way the host game SDK would, under Robolectric, and prints what each job
 * reports instead of asserting it. The app id and key go into the host config map before onCreate,
 * because the tests read them back from the Xiaomi instance that onCreate sets up. Login can only
 * be scripted after onCreate, since getInstance gives null until that set-up has run. The jobs
 * then run in a host-like order (init, login, role update, pay, exit, logout), each with a
 * callback that prints the job name, the code and the message, and the pay channel is printed
 * last.
 */
package com.sysaria.sdk.thirdplugin;

import android.app.Activity;

import com.sysaria.sdk.base.SDKInvoker;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZPayChannelInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays the host game SDK: loads the plugin and calls each job once, printing what comes back. */
@RunWith(RobolectricTestRunner.class)
public class XiaomiPluginExample {

    @Test
    public void run() {
        // These are sample values and must be in place before onCreate reads the config.
        SDKInvoker.getSdkConfigMap().put("xiaomiAppId", "2882303761500000001");
        SDKInvoker.getSdkConfigMap().put("xiaomiAppKey", "5451700000001");
        XiaomiPlugin plugin = new XiaomiPlugin();
        plugin.onCreate(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The player signs in on Xiaomi's screen; pay keeps the stand-in's unpaid answer.
        MiCommplatform.getInstance().setLoginAnswer(0, new MiAccountInfo("10086", "session-1"));
        plugin.init(activity, print("init"));
        // No role info is passed at login; the test does the same.
        plugin.login(activity, print("login"), null);
        SZRoleInfo role = new SZRoleInfo();
        role.setVipLevel("vip3");
        role.setRoleLevel("42");
        role.setRoleName("Mira");
        role.setRoleId("r-7");
        role.setServerName("s1");
        // The role set here is what pay later copies into the order's extra bundle, as
        // XiaomiPluginTest checks.
        plugin.updateRoleInfo(true, role, print("updateRoleInfo"));
        SZOrderInfo order = new SZOrderInfo();
        order.setItemJson("{\"order_id\":\"A1001\",\"ext\":\"gold-60\",\"amount\":\"6.50\"}");
        plugin.pay(activity, print("pay"), order);
        plugin.exit(activity, print("exit"));
        plugin.logout(activity, print("logout"));
        SZPayChannelInfo channel = plugin.getPayChannelInfo();
        // Expected output is "channel: XiaoMi 17".
        System.out.println("channel: " + channel.getDisplayName() + " " + channel.getChannelType());
    }

    /**
     * Each job gets its own callback so that every printed line carries the name of the job that
     * produced it.
     */
    private static IPluginCallback print(final String job) {
        return (code, msg) -> System.out.println(job + ": " + code + " " + msg);
    }
}
