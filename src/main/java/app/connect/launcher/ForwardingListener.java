/*
 * Response listener that relays both success and error to a wrapped ResponseListener through
 * Util.postSuccess and Util.postError, adding no handling of its own. The wrapped listener is
 * fixed at construction and receives both outcomes unchanged.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class ForwardingListener implements ResponseListener<Object> {
    public final ResponseListener listener;

    public ForwardingListener(ResponseListener responseListener) {
        this.listener = responseListener;
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onSuccess(Object obj) {
        Util.postSuccess(this.listener, obj);
    }
}
