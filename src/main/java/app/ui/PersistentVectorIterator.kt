/*
 * Walks a list stored as a trie root plus a tail array in both directions, handing indices inside
 * the trie to trieIterator and reading the remaining elements straight from tail.
 */
package app.ui

import java.util.NoSuchElementException

class PersistentVectorIterator<T>(
    root: Array<Any?>,
    index: Int,
    tail: Array<Any?>,
    size: Int,
    height: Int
) : TextSource<T>(index, size) {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val tail: Array<T> = tail as Array<T>

    @JvmField
    val trieIterator: AdPlacementState<T>

    init {
        // All elements except the last block of up to 32 live in the trie
        val trieSize = (size - 1) and -32
        // Example: size 70 gives trieSize 64, so indices 0 to 63 come from the trie and 64 to 69
        // from tail; a start index such as 66 is clamped to 64 for the trie iterator.
        trieIterator = AdPlacementState(root, if (index > trieSize) trieSize else index, trieSize, height)
    }

    override fun next(): T {
        if (hasNext()) {
            val trie = trieIterator
            if (trie.hasNext()) {
                index++
                return trie.next()
            }
            // Once the trie is exhausted, tail is indexed relative to the trie iterator's offset.
            val tailIndex = index++
            return tail[tailIndex - trie.offset]
        }
        throw NoSuchElementException()
    }

    override fun previous(): T {
        if (hasPrevious()) {
            val i = index
            val trie = trieIterator
            val offset = trie.offset
            if (i > offset) {
                index = i - 1
                return tail[index - offset]
            }
            index = i - 1
            return trie.previous()
        }
        throw NoSuchElementException()
    }
}
