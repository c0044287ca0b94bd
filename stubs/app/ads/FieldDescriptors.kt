// Stand-in for a UI toolkit's state savers (R8-merged internals, not public): each saver turns a value into saveable form and back; here the saved form is the value itself.
package app.ads

object FieldDescriptors {
    class Saver(@JvmField val restore: (Any) -> Any?)

    private fun identity() = Saver { it }

    @JvmField val longDescriptor = identity()
    @JvmField val packedDescriptor = identity()
    @JvmField val valueDescriptor = identity()
    @JvmField val itemConverter = identity()
    @JvmField val listConverter = identity()
    @JvmField val entryConverter = identity()
    @JvmField val sizeConverter = identity()
    @JvmField val intValueConverter = identity()
    @JvmField val itemValueConverter = identity()
    @JvmField val formatParamsConverter = identity()
    @JvmField val alignmentKindConverter = identity()
    @JvmField val extraParamsConverter = identity()
    @JvmField val flagSetConverter = identity()

    /** The saveable form of value under the saver; null stays null. */
    @JvmStatic
    fun save(value: Any?, saver: Saver, scope: Any?): Any? = value
}
