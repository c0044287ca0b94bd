/*
 * Reports the outcome of a send command through Util.postError with no listener attached; a null
 * reply becomes a "send failed" error and transport errors pass through unchanged.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class SendCommandListener implements ResponseListener<Object> {
    @Override
    public void onError(final ServiceCommandError error) {
        Util.postError(null, error);
    }

    @Override
    public void onSuccess(final Object response) {
        if (response == null) {
            Util.postError(null, new ServiceCommandError("send failed, response null"));
        } else {
            Util.postError(null, null);
        }
    }
}
