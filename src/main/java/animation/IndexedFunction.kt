package animation

import android.os.Handler
import android.os.HandlerThread
import app.discovery.TvRemoteClient

/**
 * Builds, for LazyFactory, a handler on the Android TV client's I/O thread (kind 3, the only
 * one); the client starts that thread in its init, before the handler is first read.
 */
internal class IndexedFunction(val client: TvRemoteClient, val kind: Int) : () -> Handler {
    override fun invoke(): Handler = Handler((client.ioThread.value as HandlerThread).looper)
}
