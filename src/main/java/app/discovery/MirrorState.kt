package app.discovery

import android.os.HandlerThread

/**
 * Builds the Android TV client's worker thread (unstarted; TvRemoteClient starts it) for
 * LazyFactory; kind 0 is the only one.
 */
class MirrorState(val kind: Int) : () -> HandlerThread {
    override fun invoke(): HandlerThread = HandlerThread("AndroidClient.Worker")
}
