// Stand-in for the UI toolkit's colour constants (R8 name kept): the unspecified colour, packed.
package OooooOo

import androidx.compose.ui.graphics.Color

object Oooo00O_2 {
    val OooO0oo: Long = Color.Unspecified.value.toLong()
}
