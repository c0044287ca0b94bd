// Stand-in for the UI toolkit's compose host view: the live views, their layout-bounds debug flag, and the layer invalidation of a root.
package app.compose.platform

import nodes.InvalidatableNode

class AndroidComposeView(val root: InvalidatableNode) {
    var showLayoutBounds = false

    /** The views attached now, in attach order. */
    class Views {
        var items: Array<Any?> = arrayOfNulls(4)
        var size = 0

        fun add(view: AndroidComposeView) {
            if (size == items.size) items = items.copyOf(size * 2)
            items[size++] = view
        }
    }

    /** The system's "show layout bounds" developer setting as the views last read it. */
    object OooO00o_2 {
        @Volatile
        var layoutBoundsShown = false

        @JvmStatic
        fun OooO00o(): Boolean = layoutBoundsShown
    }

    companion object {
        @JvmField
        val o0000o0 = Views()

        /** Redraws every layer under root. */
        @JvmStatic
        fun OooOO0o(root: InvalidatableNode) {
            root.drawInvalid = true
        }
    }
}
