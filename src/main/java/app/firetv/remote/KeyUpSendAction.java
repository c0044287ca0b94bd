/*
 * Callback that, when given true, posts a key-up action for its key code to its device through
 * RemoteCommands.postHttpRequest; false does nothing.
 */
package app.firetv.remote;

import android.os.HandlerThread;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class KeyUpSendAction implements Function1 {
    public final String deviceId;
    public final String keyCode;

    public KeyUpSendAction(String str, String str2) {
        this.deviceId = str;
        this.keyCode = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unboxed as a Boolean, so null throws NullPointerException and a
        // non-Boolean throws ClassCastException.
        if ((Boolean) obj) {
            HandlerThread HandlerThread = RemoteCommands.remoteThread;
            RemoteCommands.postHttpRequest(deviceId, keyCode, "{\"keyAction\":{\"keyActionType\":\"keyUp\"},\"direction\":\"forward\"}", null);
        }
        return Unit.INSTANCE;
    }
}
