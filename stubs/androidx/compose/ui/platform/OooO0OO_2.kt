// Stand-in for a Compose UI platform internal (R8-renamed, not served under this name): the accessibility delegate's semantics-change check and the view it lays out first.
package androidx.compose.ui.platform

class OooO0OO_2(@JvmField val OooO0Oo: Root) {
    /** The compose view: measures and lays out its pending nodes. */
    class Root {
        fun OooOOo(sendPointerUpdate: Boolean) {}
    }

    /** True while a semantics-change check is scheduled. */
    @JvmField var Oooo0o0: Boolean = false

    /** Compares the semantics tree with the last snapshot. */
    fun OooOOO() {}
}
