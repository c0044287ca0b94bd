/*
 * Holds frame timing fields and a list of nodes that each carry a Long; advance moves one node's
 * value forward to a new stamp.
 */
package app.layout

import collection.NodeList

class FrameTimer {
    @JvmField
    var frameTime: Long = 0

    @JvmField
    val nodes: NodeList<FrameNode> = NodeList()

    @JvmField
    var lastStamp: Long = -1

    @JvmField
    var baseTime: Long = 0

    @JvmField
    var offset: Long = 0

    inner class FrameNode {
        @JvmField
        var value: Long = 0
    }

    companion object {
        @JvmStatic
        fun advance(elapsed: FrameNode, baseTime: Long, lastStamp: Long, stamp: Long) {
            val time = elapsed.value
            // The subtraction handles wraparound: value 3 and stamp 5 give 2 ≥ 0, so value becomes
            // 5. Long.MIN_VALUE is always replaced, and otherwise the value is kept.
            if (stamp - time >= 0L || time == Long.MIN_VALUE) {
                elapsed.value = stamp
                return
            }
        }
    }
}
