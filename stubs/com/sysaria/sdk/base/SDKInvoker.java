// Stand-in for the host game SDK, which is not available here.
package com.sysaria.sdk.base;

import java.util.HashMap;
import java.util.Map;

public class SDKInvoker {
    private static final Map<String, Object> SDK_CONFIG = new HashMap<>();

    /** The host's SDK settings, filled by the host at start. */
    public static Map<String, Object> getSdkConfigMap() {
        return SDK_CONFIG;
    }
}
