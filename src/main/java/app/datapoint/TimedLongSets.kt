/*
 * Holds a mutable timestamp and two separate AxisTracker instances, first and second, both created
 * along with the object.
 */
package app.datapoint

class TimedLongSets {
    @JvmField
    var timestamp: Long = 0
    @JvmField
    val first: AxisTracker
    @JvmField
    val second: AxisTracker

    init {
        var lsq2 = AxisTracker.Strategy.Lsq2
        this.first = AxisTracker()
        this.second = AxisTracker()
    }
}
