/*
 * Connects the game's login, pay and application plugin interfaces to the MiCommplatform SDK.
 * onCreate reads the app ID and key from the SDK config map and starts the platform's init. login,
 * pay and exit each call the matching MiCommplatform method and turn its result code into a
 * callback: 10000 on success, or 10001 with a reason string. updateRoleInfo stores the latest role
 * in a field that getPayInfo reads while building each purchase, so role details reach the pay
 * request only if it was called before pay.
 */
package com.sysaria.sdk.thirdplugin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sysaria.sdk.base.IApplication;
import com.sysaria.sdk.base.ILoginPlugin;
import com.sysaria.sdk.base.IPayPlugin;
import com.sysaria.sdk.base.SDKInvoker;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZPayChannelInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可用于接入外部的第三方渠道
 * 渠道编号 17
 */
public class XiaomiPlugin implements ILoginPlugin, IPayPlugin, IApplication {

    /**
     * Last role given to updateRoleInfo; while it is null, getPayInfo sends only its default
     * bundle values.
     */
    SZRoleInfo roleInfo;

    /** @see IApplication#onCreate(Application) */
    public void onCreate(final Application application){
        // Both values are cast to String, so a config entry of another type throws
        // ClassCastException here, while a missing entry gives null and is passed on unchanged.
        Map<String, Object> configMap = SDKInvoker.getSdkConfigMap();
        String appId = (String) configMap.get("xiaomiAppId");
        String appKey = (String) configMap.get("xiaomiAppKey");
        SGameLog.i("xiaomiAppId:"+appId);
        // 初始化小米SDK在渠道的游戏ID和游戏密钥，调用Application的onCreate（）方法
        SGameLog.i("xiaomiAppKey set:"+(appKey != null));
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppKey(appKey);

        // The listener only logs, whatever resultCode and function list it receives; nothing from
        // init is passed back to the game.
        MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {
           public void finishInitProcess(List<String> supportedFunctions , int resultCode) {
               SGameLog.i("finishInitProcess success");
           }
        });
    }

    @Override
    public void init(Activity activity, IPluginCallback callback) {

        // Reports success at once; the platform's own init is started in onCreate, not here.
        if (callback != null) {
            callback.onFinished(10000, null);
        }
    }

    @Override
    public void exit(Activity activity, final IPluginCallback callback) {
        // 在此方法中直接调用渠道退出方法
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            public void onExit(int code) {
                // Listener code 10001 becomes the plugin's success code 10000; any other code is
                // forwarded as its decimal string with 10001, e.g. code 10002 arrives as (10001,
                // "10002").
                if (code == 10001) {
                    if (callback != null) {
                        callback.onFinished(10000, null);
                    }
                } else {
                    if (callback != null) {
                        callback.onFinished(10001 , "" + code);
                    }
                }
            }
        });
    }

    @Override
    public void login(Activity activity, final IPluginCallback callback, SZRoleInfo userExtraInfo) {

        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // Three known negative codes map to named reasons, 0 is success, and every other
                // code reports "FAIL"; each failure goes through onLoginFail and so uses 10001.
                switch (code) {
                    case -18006:
                        onLoginFail(callback, "ERROR_ACTION_EXECUTED");
                        break;
                    case -12:
                        onLoginFail(callback, "ERROR_CANCEL");
                        break;
                    case -102:
                        onLoginFail(callback, "ERROR_LOGIN_FAIL");
                        break;
                    case 0:

                        // accountInfo is read only on code 0; its uid and session id reach the
                        // game as {"uid": ..., "token": ...}.
                        String uid = accountInfo.getUid();
                        String session = accountInfo.getSessionId();

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("uid", uid);
                            jsonObject.put("token", session);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (callback != null) {
                            callback.onFinished(10000, jsonObject.toString());
                        }
                        break;
                    default:
                        onLoginFail(callback, "FAIL");
                        break;
                }
            }
        });
    }

    @Override
    public void userLogin(Activity activity, final IPluginCallback callback) {

    }

    @Override
    public void logout(Activity activity, IPluginCallback callback) {
        // Succeeds locally without calling the platform.
        if (callback != null) {
            callback.onFinished(10000, null);
        }
    }

    @Override
    public void switchAccount(Activity activity, IPluginCallback callback) {

    }

    @Override
    public void userCenter(Activity activity) {

    }

    @Override
    public int getServerLoginType() {
        return 0;
    }
    
    public void updateRoleInfo(Boolean isCreateRole, SZRoleInfo roleInfo, IPluginCallback callback){
        // Replaces any earlier role; only the role is kept, and the next pay reads it.
        this.roleInfo = roleInfo;
    }

    @Override
    public void pay(Activity activity, final IPluginCallback callback, final SZOrderInfo orderInfo) {

        // The item JSON must hold "order_id", "ext" and "amount"; otherwise getPayInfo gives null
        // and the pay fails without reaching Xiaomi.
        MiBuyInfo miBuyInfo = getPayInfo(orderInfo.getItemJson());
        if (miBuyInfo == null) {
            // Reached for a missing key, a non-numeric amount or unparsable JSON alike; the game
            // cannot tell these apart from the reason "PayFail".
            onPayFail(callback, "PayFail");
            return;
        }
        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo,
                new OnPayProcessListener() {
                    @Override
                    public void finishPayProcess(int code) {
                        // Same shape as login: three named failures, 0 as success (sent as "0"
                        // with 10000), and anything else as "PayFail".
                        switch (code) {
                            case -18006:
                                onPayFail(callback, "ERROR_ACTION_EXECUTED");
                                break;
                            case -18004:
                                onPayFail(callback, "ERROR_PAY_CANCEL");
                                break;
                            case -18003:
                                onPayFail(callback, "ERROR_PAY_FAILURE");
                                break;
                            case 0:
                                if (callback != null) {
                                    callback.onFinished(10000, "" + code);
                                }
                                break;
                            default:
                                // 购买道具失败
                                onPayFail(callback, "PayFail");
                                break;
                        }
                    }
                });
    }
    
    /**
     * 解析传递来的数据得到所需要的数据类型
     * amount 订单总服务器在的价格
     * order_id 唯一的订单ID
     * ext 用户自定义参数
     */
    private MiBuyInfo getPayInfo(String itemJson) {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // Any parse failure is caught below and gives null, so no half-filled order is paid.
        try {
            // A null or malformed itemJson throws here, and the method returns null.
            JSONObject srcJsonObject = new JSONObject(itemJson);

            String orderId = srcJsonObject.getString("order_id");
            String callbackInfo = srcJsonObject.getString("ext");
            String amount = srcJsonObject.getString("amount");
            // Double.valueOf accepts strings such as "6.5", which the cast below truncates to 6; a
            // non-numeric amount throws NumberFormatException, caught below.
            double douPrice = Double.valueOf(amount);
            /**
             * order_id 订单号（唯一）
             */
            miBuyInfo.setCpOrderId(orderId);

            /**
             * ext 用户自定义参数
             */
            miBuyInfo.setCpUserInfo(callbackInfo);

            /**
             * amount 金额，取整数部分
             */
            miBuyInfo.setAmount((int) douPrice);

            Bundle mBundle = new Bundle();

            // 可添加：用户余额(balance)、vip等级（vip）、角色等级（lv）、
            //角色名（roleName）、角色ID(roleId)、所在服务器（serverName）
            mBundle.putString("balance", "0");
            // These defaults go out when no role is stored; "balance" stays "0" even with a role,
            // because no role field replaces it.
            mBundle.putString("vip", "vip1");
            mBundle.putString("lv", "1");
            mBundle.putString("roleName", "name");
            mBundle.putString("roleId", "123456");
            mBundle.putString("serverName", "sname");

            // Each role getter overwrites the same key as a default, so a stored role replaces
            // every default except balance.
            if(roleInfo != null){
                mBundle.putString("vip", roleInfo.getVipLevel());
                mBundle.putString("lv", roleInfo.getRoleLevel());
                mBundle.putString("roleName", roleInfo.getRoleName());
                mBundle.putString("roleId", roleInfo.getRoleId());
                mBundle.putString("serverName", roleInfo.getServerName());
            }
            
            miBuyInfo.setExtraInfo(mBundle);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return miBuyInfo;
    }
    
    private void onPayFail(IPluginCallback callback, String error){
        // Pay failures always use code 10001 with a reason string; a null callback makes the
        // failure silent.
        if(callback != null){
            callback.onFinished(10001, error);
        }
    }
    
    private void onLoginFail(IPluginCallback callback, String error){
        // Same contract as onPayFail, used by the login listener.
        if(callback != null){
            callback.onFinished(10001, error);
        }
    }

    @Override
    public SZPayChannelInfo getPayChannelInfo() {
        SZPayChannelInfo payChannelInfo = new SZPayChannelInfo();
        payChannelInfo.setDisplayName("XiaoMi");
        // Channel type 17 matches the channel number in the class comment.
        payChannelInfo.setChannelType(17);
        return payChannelInfo;
    }

    @Override
    public boolean isSupportPay(Activity activity) {
        // Pay is offered for any activity passed, with no check of login or init state.
        return true;
    }

}
