package app.callbacks

import android.os.Handler
import android.os.HandlerThread
import app.discovery.TvRemoteClient

/**
 * Builds a Handler chosen by kind: 2 posts on a pairing thread's own looper thread, where the
 * pairing session is torn down.
 */
class ErrorEvent(private val target: Any?, private val kind: Int) : () -> Handler {
    override fun invoke(): Handler = when (kind) {
        2 -> Handler(((target as TvRemoteClient.PairingThread).pairingThreadLooper.value as HandlerThread).looper)
        else -> throw IllegalArgumentException("No handler of kind $kind")
    }
}
