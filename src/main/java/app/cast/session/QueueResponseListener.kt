/*
 * Continues a CommandQueue after each command reply, or for kind 0 runs OooO0Oo_2 for a session id
 * on the main thread. For a queue, success and error are handled alike: the next queued command is
 * sent if any remain, otherwise busy is cleared.
 */
package app.cast.session

import app.connect.launcher.CommandQueue
import app.util6.MainThreadRunner
import com.applovin.impl.adview.OooO0Oo_2
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class QueueResponseListener(
    private val target: Any,
    private val kind: Int
) : ResponseListener<Any> {

    override fun onSuccess(value: Any?) {
        if (kind == 0) {
            MainThreadRunner.runOnMainThread(OooO0Oo_2(target as String, 7))
        } else {
            (target as CommandQueue).let { queue ->
                if (queue.queue.size > 0) {
                    queue.sendNext()
                } else {
                    queue.busy = false
                }
            }
        }
    }

    override fun onError(err: ServiceCommandError?) {
        // Kind 0 ignores errors. For a queue, a failed command does not stop the remaining
        // commands from being sent.
        if (kind != 0) {
            (target as CommandQueue).let { queue ->
                if (queue.queue.size > 0) {
                    queue.sendNext()
                } else {
                    queue.busy = false
                }
            }
        }
    }
}
