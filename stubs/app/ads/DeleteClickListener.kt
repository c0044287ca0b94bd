// Stand-in for a UI toolkit's link styles record (R8-merged internals, not public): the normal, focused, hovered and pressed styles.
package app.ads

class DeleteClickListener(
    @JvmField val itemA: ItemInfo? = null,
    @JvmField val itemB: ItemInfo? = null,
    @JvmField val itemC: ItemInfo? = null,
    @JvmField val itemD: ItemInfo? = null,
)
