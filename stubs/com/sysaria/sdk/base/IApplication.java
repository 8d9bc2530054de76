// Stand-in for the host game SDK, which is not available here.
package com.sysaria.sdk.base;

import android.app.Application;

public interface IApplication {
    void onCreate(Application application);
}
