// Stand-in for a UI toolkit's state-saving helpers (R8-merged internals, not public): savers that turn values into saveable form and back, and the item mapping the list savers use.
package app.ads

object AdUtils {
    class Converter(@JvmField val converter: Function1<Any?, Any?>)

    /** Restores a saved style item; a saved item is kept as it is. */
    @JvmField
    val itemConverter: Converter = Converter { it as? ItemInfo ?: ItemInfo() }

    /** Restores a saved link-styles value; a saved value is kept as it is. */
    @JvmField
    val valueConverter: Converter = Converter { it as? DeleteClickListener ?: DeleteClickListener() }

    @JvmField
    val defaultSize: Int = 0

    @JvmField
    val alternateSize: Int = 1

    /** Maps one saved item at the given size; the item is passed through. */
    @JvmStatic
    fun mapItem(item: Any?, size: Int, scope: Any?): Any? = item

    /** Saves one value with the given converter in the scope; values are saved as they are, which the converters restore. */
    @JvmStatic
    fun convertWith(value: Any?, converter: Converter, scope: Any?): Any? = value
}
