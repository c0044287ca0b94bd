// Stand-in for the UI toolkit's R8-renamed one-axis velocity tracker and its fitting strategies; TimedLongSets keeps one per axis.
package app.datapoint

class AxisTracker {
    enum class Strategy { Lsq2 }
}
