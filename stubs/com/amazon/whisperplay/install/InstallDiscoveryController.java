// Stands in for the Amazon Fling SDK: discovery of Fire TV install services. Their WhisperLink discovery can't be had here, so none is ever found.
package com.amazon.whisperplay.install;

import android.content.Context;

public class InstallDiscoveryController {
    public interface IInstallDiscoveryListener {
        void installServiceDiscovered(RemoteInstallService service);

        void installServiceLost(RemoteInstallService service);

        void discoveryFailure();
    }

    private IInstallDiscoveryListener listener;

    public InstallDiscoveryController(Context context) {
    }

    public void start(IInstallDiscoveryListener listener) {
        this.listener = listener;
    }

    public void stop() {
        listener = null;
    }
}
