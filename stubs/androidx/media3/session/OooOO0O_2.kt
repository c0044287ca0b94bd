// Stand-in for a Media3 session internal (R8-renamed, not served under this name): a controller connection that reconnects when its binder lookup comes back empty.
package androidx.media3.session

class OooOO0O_2(@JvmField val OooO0oO: Connection) {
    class Connection(@JvmField val OooO00o: Holder)

    class Holder(@JvmField val OooO0o0: Lookup)

    fun interface Lookup {
        fun OooO00o(): Any?
    }

    /** Reconnects to the session service. */
    fun OooOo00() {}
}
