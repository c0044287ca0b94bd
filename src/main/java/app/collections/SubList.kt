/*
 * A view onto a range of an ImmutableList. It keeps the source, a start offset and a length, and
 * maps each index by adding the offset, so no elements are copied.
 */
package app.collections

import util.Checks.checkElementIndex
import util.Checks.checkPositionIndexes as checkRangeBounds
import collect.ImmutableList

class SubList<E>(
    private val source: ImmutableList<E>,
    private val offset: Int,
    toIndex: Int
) : AbstractList<E>() {
    init {
        // Bounds are checked against the source before length is derived, so a bad range fails
        // here.
        checkRangeBounds(offset, toIndex, source.size)
    }

    private val length = toIndex - offset

    override val size: Int get() = length

    override operator fun get(index: Int): E {
        checkElementIndex(index, length)
        return source[offset + index]
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        checkRangeBounds(fromIndex, toIndex, length)
        // Nested views point at the original source: with offset 2, subList(1, 3) becomes
        // SubList(source, 3, 5).
        return SubList<E>(source, offset + fromIndex, offset + toIndex)
    }
}
