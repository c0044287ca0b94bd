/*
 * Small insertion-ordered set of longs backed by a growable LongArray, where only the first size
 * slots hold live values. add skips duplicates using a linear contains scan, and remove shifts
 * later values left to keep their order.
 */
package app.datapoint

class LongSet() {
    @JvmField
    var size: Int = 0
    @JvmField
    var values: LongArray

    fun add(l: Long) {
        if (!contains(l)) {
            var index = this.size
            var buffer = this.values
            if (index >= buffer.size) {
                // Capacity at least doubles; for example, the 4 initial slots become 8 on the
                // fifth distinct add.
                buffer = buffer.copyOf(Math.max(index + 1, buffer.size * 2))
                values = buffer
            }

            buffer[index] = l
            if (index >= this.size) {
                index++
                this.size = index
            }
        }
    }

    operator fun contains(l: Long): Boolean {
        val count = this.size
        for (pos in 0 until count) {
            if (this.values[pos] == l) {
                return true
            }
        }
        return false
    }

    fun remove(l: Long) {
        val valueCount = this.size
        var pos = 0
        while (pos < valueCount) {
            if (l == this.values[pos]) {
                val last = this.size - 1
                // Shifting left preserves order; the old last slot keeps its value but lies past
                // size, so it is ignored.
                while (pos < last) {
                    val buffer = values
                    val next = pos + 1
                    buffer[pos] = buffer[next]
                    pos = next
                }
                this.size--
                return
            }
            pos++
        }
    }

    init {
        this.values = LongArray(4)
    }
}
