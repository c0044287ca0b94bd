// Stand-in for a Media3 session internal (R8-renamed, not served under this name): a session whose controller registry checks command permissions.
package androidx.media3.session

class OooOOO0_2 {
    @JvmField val Oooo00o: Registry = Registry()

    class Registry {
        fun OooOO0O(controller: OooOOo0_2.OooO0Oo_2, command: Int): Boolean = false
    }
}
