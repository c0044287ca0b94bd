/*
 * Maps int keys to values in two parallel arrays kept in ascending key order, so put can locate
 * keys by binary search. append adds at the end when the key exceeds the last one and otherwise
 * falls back to put, which replaces a value, reuses a deleted slot, or shifts entries to insert in
 * order.
 */
package collection

import containers.ContainerHelpers

class SparseArray2<E>(initialCapacity: Int) : Cloneable {

    constructor() : this(0)

    // The requested capacity is not used; storage always starts at the default size.
    @JvmField
    var keys = IntArray(ContainerHelpers.idealIntArraySize(10))

    @JvmField
    var values: Array<Any?> = arrayOfNulls(ContainerHelpers.idealIntArraySize(10))

    /**
     * Count of live slots; positions from size up to the array length are spare capacity.
     */
    @JvmField
    var size = 0

    fun append(key: Int, value: E) {
        // With keys [2, 5], append(7) stores at index 2, while append(5) goes to put and replaces
        // the existing value.
        if (size != 0 && key <= keys[size - 1]) {
            put(key, value)
            return
        }
        var pos = size
        if (pos >= keys.size) {
            val n = ContainerHelpers.idealIntArraySize(pos + 1)
            keys = keys.copyOf(n)
            values = values.copyOf(n)
        }
        keys[pos] = key
        values[pos] = value
        size = pos + 1
    }

    @Suppress("UNCHECKED_CAST")
    public override fun clone(): SparseArray2<E> =
        (super.clone() as SparseArray2<E>).apply {
            keys = this@SparseArray2.keys.clone()
            values = this@SparseArray2.values.clone()
        }

    fun put(key: Int, value: E) {
        val i = ContainerHelpers.binarySearch(size, key, keys)
        if (i >= 0) {
            values[i] = value
        } else {
            // A negative search result is inverted to get the insertion point that keeps the keys
            // in order.
            val idx = i.inv()
            // A deleted marker at the insertion point can be overwritten in place, because the new
            // key still sorts between its neighbours.
            if (idx < size && values[idx] === DateListener.DELETED) {
                keys[idx] = key
                values[idx] = value
            } else {
                var pos = size
                if (pos >= keys.size) {
                    val n = ContainerHelpers.idealIntArraySize(pos + 1)
                    keys = keys.copyOf(n)
                    values = values.copyOf(n)
                }
                // With keys [1, 4, 9], size 3 and insertion point 2 for key 5, 9 moves to index 3
                // and key 5 takes index 2, giving [1, 4, 5, 9].
                if (pos - idx != 0) {
                    keys.copyInto(keys, idx + 1, idx, pos)
                    values.copyInto(values, idx + 1, idx, pos)
                }
                keys[idx] = key
                values[idx] = value
                size++
            }
        }
    }

    fun valueAt(index: Int): E {
        if (index >= values.size) {
            throw ArrayIndexOutOfBoundsException()
        }
        @Suppress("UNCHECKED_CAST")
        return values[index] as E
    }

    override fun toString(): String {
        if (size <= 0) return "{}"

        val buffer = StringBuilder(size * 28)
        buffer.append('{')
        for (i in 0 until size) {
            if (i > 0) {
                buffer.append(", ")
            }
            buffer.append(keys[i].toString())
            buffer.append('=')
            val v = valueAt(i)
            // A map that holds itself prints a placeholder instead of recursing.
            if (v !== this) {
                buffer.append(v)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }
}
