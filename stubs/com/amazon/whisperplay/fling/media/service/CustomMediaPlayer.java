// Stands in for the Amazon Fling SDK: the player-side types that a remote player reports through.
package com.amazon.whisperplay.fling.media.service;

public interface CustomMediaPlayer {
    enum PlayerSeekMode {
        Absolute, Relative
    }

    interface StatusListener {
        void onStatusChange(MediaPlayerStatus status, long position);
    }
}
