// Stands in for Connect SDK: one input source of a TV (HDMI 1 ...).
package com.connectsdk.core;

public class ExternalInputInfo {
    private String id;
    private String name;
    private String iconURL;
    private boolean connected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconURL() { return iconURL; }
    public void setIconURL(String iconURL) { this.iconURL = iconURL; }
    public boolean isConnected() { return connected; }
    public void setConnected(boolean connected) { this.connected = connected; }
}
