// Stand-in for the host game SDK, which is not available here.
package com.sysaria.sdk.base;

import android.app.Activity;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZPayChannelInfo;

public interface IPayPlugin {
    void pay(Activity activity, IPluginCallback callback, SZOrderInfo orderInfo);

    SZPayChannelInfo getPayChannelInfo();

    boolean isSupportPay(Activity activity);
}
