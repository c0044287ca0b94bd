// Stand-ins for the UI toolkit's overscroll configuration, its provided key, and the edge-effect overscroll built from them.
package action

import android.content.Context
import unit.LayoutContext

class OverscrollSettings(val glowColor: Long, val drawPadding: Any?)

object OverscrollLocals {
    /** Key of the overscroll configuration provided to the content. */
    @JvmField
    val defaultConfiguration: Any = Any()
}

class ConnectionInfo(val context: Context, val layoutContext: LayoutContext, val glowColor: Long, val drawPadding: Any?)
