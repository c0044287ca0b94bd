package app.discovery

import android.os.HandlerThread

/**
 * Builds the remote client's worker thread, unstarted (TvRemoteClient starts it); its Handler
 * opens the connection.
 */
class MirrorState(private val kind: Int) : () -> HandlerThread {
    override fun invoke(): HandlerThread = HandlerThread("AndroidClient.Worker")
}
