// Stand-ins for the UI toolkit's packed colour and the text shadow built from a colour, an offset and a blur.
package app.wrap.render

import androidx.compose.ui.graphics.Color

/** A colour packed in one long. */
class LongValue(val value: Long) {
    companion object {
        /** The colour that means "not given". */
        @JvmField
        val UNSPECIFIED: Long = Color.Unspecified.value.toLong()
    }
}

/** A shadow: colour, packed offset and blur radius. */
class FlagSet(val timestamp: Long, val packedBits: Long, val extra: Float)
