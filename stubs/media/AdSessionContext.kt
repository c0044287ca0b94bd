// Stand-in for a media session's controller connection (obfuscated, not served under this name): listeners are kept; session info and commands come from the session, none here.
package media

class AdSessionContext {
    val listeners: MutableList<Any> = ArrayList()

    fun addListener(listener: Any) {
        listeners.add(listener)
    }

    fun getSessionInfo(): Any? = null

    fun getCommands(): Any? = null

    /** Sends a pending controller command; without a session it goes nowhere. */
    fun OooOOO(command: Any?) {}

    /** Marks the connection complete; without a session there is nothing to notify. */
    fun complete() {}
    /** The queue items the session last sent. */
    @JvmField var items: List<*> = emptyList<Any?>()


    /** True once the connection was stopped. */
    var stopped: Boolean = false

    fun stop() {
        stopped = true
    }

    /** Handles the pending controller work; without a session there is none. */
    fun handle() {}
}
