package action;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.command.ServiceCommandError;

/**
 * Posts a service command error, built from its code, message and payload, to a listener on the
 * main thread.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static void postCommandError(int code, String message, Object payload, ErrorListener listener) {
        Util.postError(listener, new ServiceCommandError(code, message, payload));
    }
}
