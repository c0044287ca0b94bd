/*
 * Handles the reply to a Bravia registration request: success marks the service registered and
 * goes on to fetch system information, while failure is handed, with the service, to a runnable on
 * the UI thread.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class ConnectResponseListener implements ResponseListener<Object> {
    public final BraviaService service;

    public ConnectResponseListener(BraviaService service) {
        this.service = service;
    }

    @Override
    public void onError(final ServiceCommandError error) {
        Util.runOnUI(new com.applovin.impl.Oooo0o0_2(10, this.service, error));
    }

    @Override
    public void onSuccess(final Object response) {
        this.service.registered = true;
        this.service.fetchSystemInformation(new ErrorRetryListener(this.service));
    }
}
