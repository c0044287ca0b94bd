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
}
