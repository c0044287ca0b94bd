// Stand-in for the composable that CallbackAdapter's (modifier, flags) restart lambda recomposes (R8-merged, absent from the tree): nothing in the app builds that lambda, so nothing is drawn here.
package app.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ModifierContent {
    fun render(modifier: Modifier, composer: Composer, changed: Int) {}
}
