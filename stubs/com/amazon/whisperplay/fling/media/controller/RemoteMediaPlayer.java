// Stands in for the Amazon Fling SDK: a media player that a Fire TV offers on the network.
package com.amazon.whisperplay.fling.media.controller;

import com.amazon.whisperplay.fling.media.service.CustomMediaPlayer;

import java.util.concurrent.Future;

public interface RemoteMediaPlayer {
    interface FutureListener<V> {
        void futureIsNow(Future<V> future);
    }

    /** The result of a call to the player, delivered to a listener when it arrives. */
    interface AsyncFuture<V> extends Future<V> {
        void getAsync(FutureListener<V> listener);
    }

    String getName();

    String getUniqueIdentifier();

    AsyncFuture<Void> addStatusListener(CustomMediaPlayer.StatusListener listener);

    AsyncFuture<Void> removeStatusListener(CustomMediaPlayer.StatusListener listener);

    AsyncFuture<Void> setMediaSource(String source, String metadata, boolean autoPlay, boolean playInBackground);

    AsyncFuture<Void> play();

    AsyncFuture<Void> pause();

    AsyncFuture<Void> stop();

    AsyncFuture<Void> seek(CustomMediaPlayer.PlayerSeekMode mode, long position);
}
