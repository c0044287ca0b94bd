// Stand-in for a Media3 session internal (R8-renamed, not served under this name): the task run for a connected controller with the session's media items.
package androidx.media3.session

import media.AdSessionContext

class OooOo0o_2 {
    fun interface OooO0OO_2 {
        fun OooO0o(session: AdSessionContext, controller: OooOOo0_2.OooO0Oo_2, items: List<*>)
    }
}
