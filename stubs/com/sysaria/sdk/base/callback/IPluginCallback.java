// Stand-in for the host game SDK, which is not available here.
package com.sysaria.sdk.base.callback;

public interface IPluginCallback {
    void onFinished(int code, String msg);
}
