package action

import android.os.Handler
import android.os.HandlerThread
import app.discovery.TvRemoteClient

/**
 * Builds, for LazyFactory, a handler on the Android TV client's worker thread (kind 2, the only
 * one); the client starts that thread in its init, before the handler is first read.
 */
internal class ClientAction(val client: TvRemoteClient, val kind: Int) : () -> Handler {
    override fun invoke(): Handler = Handler((client.workerThread.value as HandlerThread).looper)
}
