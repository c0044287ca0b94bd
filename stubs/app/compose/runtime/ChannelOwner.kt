// Stand-in for a coroutine channel's owner (R8-merged internals, not public): guarded by a lock, it keeps the cause it closed with and moves its job to a state.
package app.compose.runtime

class ChannelOwner {
    @JvmField val lock: Any = Any()
    @JvmField var error: Throwable? = null
    @JvmField val job: Job = Job()

    enum class State { Running, ShutDown }

    class Job {
        @Volatile var state: State = State.Running
        @Volatile var cause: Any? = null

        fun setState(cause: Any?, state: State) {
            this.cause = cause
            this.state = state
        }
    }
}
