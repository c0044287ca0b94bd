package action

import android.os.Handler
import android.os.HandlerThread
import app.discovery.TvRemoteClient

/**
 * Builds a Handler chosen by kind: 2 posts on the remote client's worker thread, where it connects.
 */
class ClientAction(private val target: Any?, private val kind: Int) : () -> Handler {
    override fun invoke(): Handler = when (kind) {
        2 -> Handler(((target as TvRemoteClient).workerThread.value as HandlerThread).looper)
        else -> throw IllegalArgumentException("No handler of kind $kind")
    }
}
