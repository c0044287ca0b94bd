// Stand-in for a Media3 session internal (R8-renamed, not served under this name): the task run for a connected controller with the session's media items.
package androidx.media3.session

import media.AdSessionContext

class OooOo0o_2 {
    /** The connected controllers, looked up by their binder. */
    @JvmField val OooOoO: Connections = Connections()

    class Connections {
        private val byBinder = HashMap<Any, Any>()

        fun OooO0oO(binder: Any?): Any? = if (binder == null) null else byBinder[binder]

        fun OooOOO0(controllerInfo: Any) {
            byBinder.values.remove(controllerInfo)
        }
    }

    /** A task run for a connected controller's session host. */
    fun interface OooO0Oo_2 {
        fun OooO00o(host: sessionhost.SessionHost, info: OooOOo0_2.OooO0o0_2)
    }

    /** A task run on the session for one controller; its result is the task's value. */
    fun interface OooO0o0_2 {
        fun OooO0o(session: OooOOo_2, controller: OooOOo0_2.OooO0Oo_2, index: Int): Any?
    }

    fun interface OooO0OO_2 {
        fun OooO0o(session: AdSessionContext, controller: OooOOo0_2.OooO0Oo_2, items: List<*>)
    }
}
