// Stand-in for the focus finder's R8-renamed sorter state: each view's rectangle in one shared coordinate space, and -1 for right-to-left layouts, else 1.
package viewlayout

import android.graphics.Rect
import android.view.View

object ViewRectRegistry {
    @JvmField
    val provider = HashMap<View, Rect>()

    @JvmField
    var direction = 1
}
