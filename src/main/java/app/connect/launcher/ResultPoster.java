/*
 * Response listener that relays each success and error to a RokuSettingsStore.ResponseTarget
 * through Util.postSuccess and Util.postError. The result object and the error pass through
 * unchanged; no parsing or filtering happens here.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class ResultPoster implements ResponseListener<Object> {
    public final RokuSettingsStore.ResponseTarget target;

    public ResultPoster(RokuSettingsStore.ResponseTarget target) {
        this.target = target;
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.target, serviceCommandError);
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onSuccess(Object obj) {
        Util.postSuccess(this.target, obj);
    }
}
