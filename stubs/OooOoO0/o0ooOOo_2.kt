// Stands in for Compose foundation's scrollable node under its R8 name, with only the bring-into-view part that
// the first case of app.callbacks.InputSourceLambda reads and the scope that RemotePlayCallback's first kind launches
// in; no screen of the app builds one.
package OooOoO0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import o0ooOoO.OooO_2

class o0ooOOo_2 {
    private val scope = MainScope()

    /** The node's coroutine scope, in which its scroll actions run. */
    fun o0000Oo0(): CoroutineScope = scope

    @JvmField
    val Ooooo00 = ContentInView()

    /** Keeps a focused child in view: the viewport's coordinates and size, and whether it must scroll again. */
    class ContentInView {
        @JvmField
        var Oooo0oo: OooO_2? = null

        @JvmField
        var OoooO00 = false

        @JvmField
        var OoooO0 = 0L

        @JvmField
        var Oooo = false

        /** The focused child's bounds; none is registered here. */
        fun o000O000(): Any? = null

        /** Whether the bounds lie inside a viewport of the given packed size. */
        fun o000OoO(bounds: Any, size: Long): Boolean = true

        /** Starts the scroll that brings the child back into view. */
        fun o000O0o() {}
    }
}
