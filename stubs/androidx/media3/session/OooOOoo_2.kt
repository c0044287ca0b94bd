// Stand-in for a Media3 session internal (R8-renamed, not served under this name): a session whose player wrapper controller tasks act on.
package androidx.media3.session

import app.media.AdSessionContext

class OooOOoo_2(@JvmField val OooO0oO: Holder) {
    class Holder(@JvmField val OooOOoo: AdSessionContext)

    /** A task run for one connected controller. */
    fun interface OooO0oO_2 {
        fun OooO00o(controller: OooOOo0_2.OooO0Oo_2)
    }
}
