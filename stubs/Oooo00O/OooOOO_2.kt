// Stand-in for the UI toolkit's plain-text node (R8 name kept): its style and its paragraph layout cache.
package Oooo00O

import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class OooOOO_2(@JvmField var Oooo0o0: TextStyle, private val cache: LayoutCache) {
    fun o000(): LayoutCache = cache

    /** The node's text, its layout settings and its last layout (null before the first one). */
    class LayoutCache(
        @JvmField val OooO00o: String,
        @JvmField val OooO0OO: FontFamily.Resolver,
        val OooO0Oo: TextOverflow,
        @JvmField val OooO0o0: Boolean,
        @JvmField val OooO0o: Int,
    ) {
        @JvmField var OooO: Density? = null
        @JvmField var OooOOOO: LayoutDirection? = null
        @JvmField var OooOO0: MultiParagraph? = null
        @JvmField var OooOOO: MultiParagraphIntrinsics? = null
        /** The last constraints and the laid-out size, packed as the toolkit packs them. */
        @JvmField var OooOOOo: Long = 0L
        @JvmField var OooOO0o: Long = 0L
    }
}
