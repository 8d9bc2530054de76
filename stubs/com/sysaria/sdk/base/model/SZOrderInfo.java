// Stand-in for the host game SDK, which is not available here.
package com.sysaria.sdk.base.model;

public class SZOrderInfo {
    private String itemJson;

    public String getItemJson() {
        return itemJson;
    }

    public void setItemJson(String itemJson) {
        this.itemJson = itemJson;
    }
}
