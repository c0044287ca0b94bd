// Stand-in for a Media3 session internal (R8-renamed, not served under this name): the legacy-controller side of a media session, with the session it serves and the controller it is connected to.
package androidx.media3.session

import android.content.Intent
import media.AdSessionContext

class OooOOo_2 {
    @JvmField var OooO0oo: Impl = Impl()
    @JvmField var OooOOoo: AdSessionContext? = null
    @JvmField var OooOo00: OooO0o0_2? = null
    @JvmField var OooOOo: Any? = null
    @JvmField var OooO0oO: Any? = null
    @JvmField var OooOo0: Callback? = null
    @JvmField var OooOO0O: Any? = null

    /** The controller callback waiting on this session's result. */
    class Callback(@JvmField val `this$0`: Owner)

    class Owner {
        fun OooO0oO(result: Any?, cancelled: Boolean) {}
    }

    fun OooO0o0(commands: Any?) {}
    fun OooO(): Boolean = false
    fun OooOOOo(): Any? = OooOOo
    fun OooOOO(controller: OooOOo0_2.OooO0Oo_2) {}
    fun OooO0Oo(): OooOOo0_2.OooO0Oo_2? = null
    fun OooOOOO(controller: OooOOo0_2.OooO0Oo_2, intent: Intent): Boolean = false

    fun interface OooO0o_2 {
        fun OooO00o(value: OooOOo0_2.OooO0OO_2, playerIndex: Int)
    }

    class OooO0o0_2(@JvmField val owner: OooOOo_2, @JvmField val context: AdSessionContext)

    class Impl {
        @JvmField val OooO: Connector = Connector()
        @JvmField val OooOO0O: Holder = Holder()
    }

    class Connector {
        fun OooO(sequence: Int, context: AdSessionContext) {}
    }

    class Holder {
        @JvmField val OooO00o: CompatHolder = CompatHolder()
        @JvmField val OooO0OO: MutableList<ActiveCallback> = ArrayList()
    }

    class CompatHolder {
        @JvmField val OooO00o: Compat = Compat()
    }

    class Compat {
        @JvmField var active: Boolean = false
        fun setActive(active: Boolean) {
            this.active = active
        }
    }

    fun interface ActiveCallback {
        fun OooO00o()
    }
}
