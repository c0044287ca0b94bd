// Stand-in for the UI toolkit's state object as the snapshot and saveable systems see it: the kinds of read it was used in, its value, what it may save.
package app.util3

open class Filterable(
    private val compute: () -> Any? = { null },
    private val canSave: (Any?) -> Boolean = { true },
) {
    private var readModes = 0

    /** Records a read of the given kind (a bit flag). */
    fun setFilterMode(mode: Int) {
        readModes = readModes or mode
    }

    fun matches(mode: Int): Boolean = readModes and mode != 0

    fun evaluate(): Any? = compute()

    fun accepts(value: Any?): Boolean = canSave(value)
}
