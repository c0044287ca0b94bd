package animation

import android.os.Handler
import android.os.HandlerThread
import app.discovery.TvRemoteClient

/**
 * Builds a Handler chosen by index: 3 posts on the remote client's io thread, where its keys are sent.
 */
class IndexedFunction(private val target: Any?, private val index: Int) : () -> Handler {
    override fun invoke(): Handler = when (index) {
        3 -> Handler(((target as TvRemoteClient).ioThread.value as HandlerThread).looper)
        else -> throw IllegalArgumentException("No handler of index $index")
    }
}
