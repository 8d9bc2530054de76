// Stand-in for Xiaomi's game-center SDK, which no registry serves; not Xiaomi's code.
// Xiaomi's screens don't run here: each call answers its listener at once with what the player
// would do, as set by whoever plays the player. Pay stays unpaid unless a test sets it.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Collections;

public class MiCommplatform {
    private static MiCommplatform instance;

    private final MiAppInfo appInfo;
    private MiBuyInfo buyInfo;
    private int loginCode = -102;
    private MiAccountInfo account;
    private int exitCode = 10001;
    private int payCode = -18003;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform(appInfo);
        listener.finishInitProcess(Collections.<String>emptyList(), 0);
    }

    /** Null until Init. */
    public static MiCommplatform getInstance() {
        return instance;
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }

    /** The last order handed to miUniPay. */
    public MiBuyInfo getBuyInfo() {
        return buyInfo;
    }

    public void setLoginAnswer(int code, MiAccountInfo account) {
        this.loginCode = code;
        this.account = account;
    }

    public void setExitAnswer(int code) {
        this.exitCode = code;
    }

    public void setPayAnswer(int code) {
        this.payCode = code;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, account);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        this.buyInfo = buyInfo;
        Log.i("MiCommplatform", "pay order " + buyInfo.getCpOrderId() + ", amount " + buyInfo.getAmount()
                + ", user info " + buyInfo.getCpUserInfo() + ", extra " + buyInfo.getExtraInfo());
        listener.finishPayProcess(payCode);
    }
}
