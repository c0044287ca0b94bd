// Stand-in for the UI toolkit's link shape (R8-merged internals, not public): the outline a link's highlight is clipped to.
package app.actions

import app.ads.LayoutSnapshot

class SelectionPathWrapper(@JvmField val holder: LayoutSnapshot.PathHolder)
