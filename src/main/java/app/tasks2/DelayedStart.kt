package app.tasks2

import stream.server.StreamHost

/**
 * The mode picks the branch. Mode 2 starts the stream host's server again after a failed start
 * (CastInitTask posts it 10 s later).
 */
class DelayedStart(val target: Any, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            2 -> try {
                (target as StreamHost).server.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
