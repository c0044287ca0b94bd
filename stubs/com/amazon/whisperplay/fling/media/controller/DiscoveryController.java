// Stands in for the Amazon Fling SDK: discovery of Fire TV players. Their WhisperLink discovery can't be had here, so none is ever found.
package com.amazon.whisperplay.fling.media.controller;

import android.content.Context;

public class DiscoveryController {
    public interface IDiscoveryListener {
        void playerDiscovered(RemoteMediaPlayer player);

        void playerLost(RemoteMediaPlayer player);

        void discoveryFailure();
    }

    private IDiscoveryListener listener;

    public DiscoveryController(Context context) {
    }

    public void start(IDiscoveryListener listener) {
        this.listener = listener;
    }

    public void stop() {
        listener = null;
    }
}
