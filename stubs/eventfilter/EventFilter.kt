// Stand-in for the analytics SDK's event filter: the event names taken from the app's settings, and whether filtering is on.
package eventfilter

object EventFilter {
    @Volatile
    @JvmStatic
    var eventNames: List<String>? = null

    @Volatile
    @JvmStatic
    var enabled = false

    /** True when filtering is on and the name is not one of the listed events. */
    @JvmStatic
    fun isFiltered(name: String): Boolean = enabled && eventNames?.contains(name) == false
}
