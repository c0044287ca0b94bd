// Stands in for an obfuscated AppLovin SDK runnable that R8 merged with app code: opens an app on a Fire TV through its remote API.
package com.applovin.impl;

import app.firetv.remote.HttpRequester;
import app.firetv.remote.RemoteCommands;
import app.firetv.remote.SendCommandCallback;

public final class Oooo00O_2 implements Runnable {
    public final String ip;
    public final String deviceId;
    public final String appId;

    public Oooo00O_2(String ip, String deviceId, String appId) {
        this.ip = ip;
        this.deviceId = deviceId;
        this.appId = appId;
    }

    @Override
    public void run() {
        HttpRequester.INSTANCE.request(false, "https://" + ip + ":8080/v1/FireTV/app/" + appId,
                RemoteCommands.INSTANCE.remoteHeaders(deviceId), null, new SendCommandCallback(deviceId, "launch", null));
    }
}
