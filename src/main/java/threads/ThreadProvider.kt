package threads

import android.os.HandlerThread

/**
 * Builds a thread chosen by kind, unstarted: 1 is the remote client's io thread, on which its
 * keys are sent.
 */
class ThreadProvider(private val kind: Int) : () -> HandlerThread {
    override fun invoke(): HandlerThread = when (kind) {
        1 -> HandlerThread("AndroidClient.IO")
        else -> throw IllegalArgumentException("No thread of kind $kind")
    }
}
