// Stands in for Connect SDK: what a launch on a TV left running (app, service, kind), to close it later.
package com.connectsdk.service.sessions;

import com.connectsdk.service.DeviceService;

public class LaunchSession {
    public enum LaunchSessionType {
        Unknown, App, ExternalInputPicker, Media, WebApp
    }

    private String appId;
    private String appName;
    private Object rawData;
    private String sessionId;
    private DeviceService service;
    private LaunchSessionType sessionType = LaunchSessionType.Unknown;

    public static LaunchSession launchSessionForAppId(String appId) {
        LaunchSession session = new LaunchSession();
        session.appId = appId;
        return session;
    }

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public Object getRawData() { return rawData; }
    public void setRawData(Object rawData) { this.rawData = rawData; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public DeviceService getService() { return service; }
    public void setService(DeviceService service) { this.service = service; }
    public LaunchSessionType getSessionType() { return sessionType; }
    public void setSessionType(LaunchSessionType sessionType) { this.sessionType = sessionType; }
}
