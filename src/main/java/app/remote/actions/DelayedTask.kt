/*
 * Implements Task by calling the listener's handle method when executed.
 */
package app.remote.actions

import action.DispatchFunction0
import scheduling.Task
import scheduling.TaskListener

class DelayedTask(
    val owner: DispatchFunction0,
    val listener: TaskListener,
    val delayMillis: Long
) : Task {
    override fun execute() {
        listener.handle()
    }
}
