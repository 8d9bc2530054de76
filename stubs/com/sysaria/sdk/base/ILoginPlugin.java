// Stand-in for the host game SDK, which is not available here.
package com.sysaria.sdk.base;

import android.app.Activity;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZRoleInfo;

public interface ILoginPlugin {
    void init(Activity activity, IPluginCallback callback);

    void exit(Activity activity, IPluginCallback callback);

    void login(Activity activity, IPluginCallback callback, SZRoleInfo userExtraInfo);

    void userLogin(Activity activity, IPluginCallback callback);

    void logout(Activity activity, IPluginCallback callback);

    void switchAccount(Activity activity, IPluginCallback callback);

    void userCenter(Activity activity);

    int getServerLoginType();

    /** The host hands over the player's role here. */
    void updateRoleInfo(Boolean isCreateRole, SZRoleInfo roleInfo, IPluginCallback callback);
}
