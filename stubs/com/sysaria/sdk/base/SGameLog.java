// Stand-in for the host game SDK, which is not available here.
package com.sysaria.sdk.base;

import android.util.Log;

public class SGameLog {
    public static void i(String msg) {
        Log.i("SGameLog", msg);
    }
}
