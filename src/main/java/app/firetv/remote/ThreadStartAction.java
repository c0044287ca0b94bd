package app.firetv.remote;

import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ThreadStartAction implements Function0 {
    public final String keyName;
    public final String valueName;

    public ThreadStartAction(String str, String str2) {
        this.keyName = str;
        this.valueName = str2;
    }

    @Override
    public final Object invoke() {
        HandlerThread HandlerThread = RemoteCommands.remoteThread;
        // Callers pass (ip, deviceId); postDeviceTask takes the device id first. The result is
        // always Unit.
        RemoteCommands.postDeviceTask(valueName, keyName);
        return Unit.INSTANCE;
    }
}
