// Stand-in for a media3 session internal (an R8-renamed internal, not served under this name): the callback told about a session controller.
package androidx.media3.session

class OooOO0o_2 {
    fun interface OooO00o_2 {
        fun OooO0o0(session: OooOO0_2)
    }
}
