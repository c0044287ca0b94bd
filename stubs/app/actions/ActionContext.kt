// Stand-in for the UI toolkit's text link scope (R8-merged internals, not public): the text it belongs to and its current layout, where each link's characters are found.
package app.actions

import androidx.compose.runtime.State
import app.ads.ComposerCore
import app.ads.LayoutSnapshot

class ActionContext(@JvmField val core: Any?, @JvmField val state: State<Any?>) {
    companion object {
        @JvmStatic
        fun find(item: ComposerCore.ListItem, snapshot: LayoutSnapshot): LayoutSnapshot.Range? = snapshot.ranges[item]
    }
}
