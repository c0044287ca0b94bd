// Stand-in for a Media3 session internal (R8-renamed, not served under this name): a session entry with its controller record and value types.
package androidx.media3.session

import android.os.Bundle

class OooOOo0_2 {
    @JvmField val OooO00o: Entry = Entry()

    class Entry {
        @JvmField var OooOo0: Any? = null
    }

    /** A controller callback told of the player index in use; without a session nothing is sent. */
    class OooO0OO_2 {
        fun OooOOo(playerIndex: Int) {}
    }

    /** A controller's connection request. */
    class OooO0o0_2

    class OooO0Oo_2(
        @JvmField val legacy: Any?,
        @JvmField val libraryVersion: Int,
        @JvmField val interfaceVersion: Int,
        @JvmField val trusted: Boolean,
        @JvmField val callback: Any?,
        @JvmField val connectionHints: Bundle,
    )
}
