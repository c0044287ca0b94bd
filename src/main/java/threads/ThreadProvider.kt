package threads

import android.os.HandlerThread

/**
 * Builds the Android TV client's I/O thread (unstarted; TvRemoteClient starts it) for
 * LazyFactory; kind 1 is the only one.
 */
class ThreadProvider(val kind: Int) : () -> HandlerThread {
    override fun invoke(): HandlerThread = HandlerThread("AndroidClient.IO")
}
