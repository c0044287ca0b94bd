package animation

import android.os.Handler
import android.os.HandlerThread
import app.discovery.TvRemoteClient

/**
 * Builds, for LazyFactory, the Android TV client's second handler (kind 3, the only one) on the same worker thread
 * as its mainHandler, so that a connect's channel attempt runs before its pairing starts (or is called off); the
 * client starts that thread in its init, before the handler is first read.
 */
internal class IndexedFunction(val client: TvRemoteClient, val kind: Int) : () -> Handler {
    override fun invoke(): Handler = Handler((client.workerThread.value as HandlerThread).looper)
}
