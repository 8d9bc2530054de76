// Stand-in for the host game SDK, which is not available here.
package com.sysaria.sdk.base.model;

public class SZPayChannelInfo {
    private String displayName;
    private int channelType;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }
}
