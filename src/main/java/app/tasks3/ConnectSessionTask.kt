package app.tasks3

import app.cast.session.CastSessionManager
import app.dispatch2.TaskRunnable
import app.mirror.MirrorEvent
import app.mirror2.MirrorEventType
import com.dalvevan.m3u8mirror.M3U8MirrorManager

/**
 * Kind 1 stops the HLS mirror, where it runs, and reports its state to its listeners for the device at key. Kind 2
 * casts the pending item on the Connect SDK session key once that session has started.
 */
class ConnectSessionTask(@JvmField val key: String, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                M3U8MirrorManager.stop()
                M3U8MirrorManager.dispatchEvent(MirrorEvent(MirrorEventType.STATUS, M3U8MirrorManager.getState(), key))
            }
            else -> {
                val item = CastSessionManager.pendingMediaItem ?: return
                TaskRunnable(12, item, key).run()
            }
        }
    }
}
