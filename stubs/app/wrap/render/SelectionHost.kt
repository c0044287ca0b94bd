// Stand-in for the UI toolkit's graphics layer scope (R8-merged internals, not public): takes the shape to clip to and whether to clip.
package app.wrap.render

import app.actions.SelectionPathWrapper

interface SelectionHost {
    fun setSelectionPath(path: SelectionPathWrapper)

    fun setChecked(checked: Boolean)
}
