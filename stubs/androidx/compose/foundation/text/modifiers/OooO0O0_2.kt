// Stand-in for the UI toolkit's annotated-text node (shrunk name kept): its text substitution state and invalidation flags.
package androidx.compose.foundation.text.modifiers

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import nodes.InvalidatableNode

open class OooO0O0_2 : InvalidatableNode() {
    /** The shown substitution of the text, or null when the original shows. */
    var OoooOoO: OooO00o_2? = null

    /** Told when the substitution is shown or hidden. */
    var o000oOoO: ((OooO00o_2) -> Unit)? = null

    /** The text's style. */
    var Oooo0o0: TextStyle = TextStyle.Default

    /** The layout cache: its last text layout, or null before the first layout. */
    class LayoutCache {
        @JvmField var OooOOO: TextLayoutResult? = null
    }

    private val layoutCache = LayoutCache()

    fun o000O000(): LayoutCache = layoutCache

    /** Original text, its substitution, and whether the substitution is the one shown. */
    class OooO00o_2(@JvmField val OooO00o: Any?, @JvmField var OooO0O0: Any?, @JvmField var OooO0OO: Boolean = false)
}
