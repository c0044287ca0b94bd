package app.callbacks

import android.os.Handler
import android.os.HandlerThread
import app.discovery.TvRemoteClient

/**
 * Builds, for LazyFactory, a handler on a pairing thread's own looper thread (kind 2, the only
 * one); the pairing thread starts that looper thread in its init, before the handler is first
 * read.
 */
internal class ErrorEvent(val pairing: TvRemoteClient.PairingThread, val kind: Int) : () -> Handler {
    override fun invoke(): Handler = Handler((pairing.pairingThreadLooper.value as HandlerThread).looper)
}
