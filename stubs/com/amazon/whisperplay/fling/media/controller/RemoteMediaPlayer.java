// Stands in for the Amazon Fling SDK: a media player that a Fire TV offers on the network.
package com.amazon.whisperplay.fling.media.controller;

import java.util.concurrent.Future;

public interface RemoteMediaPlayer {
    interface FutureListener<V> {
        void futureIsNow(Future<V> future);
    }

    String getName();

    String getUniqueIdentifier();
}
