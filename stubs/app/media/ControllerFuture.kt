// Stand-ins for a Media3 session internal (R8-renamed, not served under this name): the future a media controller is built into, and the executor its listeners run on.
package app.media

import androidx.media3.session.OooO_2
import java.util.concurrent.Executor

class ControllerFuture {
    @JvmField var controller: OooO_2? = null

    /** True when release was asked before the controller arrived. */
    @JvmField var shouldRelease: Boolean = false

    fun release(controller: OooO_2) {
        controller.OooO()
    }

    fun addListener(listener: Runnable, executor: Executor) {
        executor.execute(listener)
    }
}

class FutureExecutor(@JvmField val future: ControllerFuture) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
