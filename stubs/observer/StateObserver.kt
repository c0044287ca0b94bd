// Stand-in for the UI toolkit's snapshot state observer: per-scope sets of invalidated values and their change callbacks.
package observer

class StateObserver {
    val lock = Any()
    var sendingNotifications = false
    val scopeMaps = ScopeMaps()

    /** Change sets reported but not yet turned into invalidations. */
    val pendingChanges = ArrayDeque<Set<Any?>>()

    /** Marks every observed value in the next pending change set as invalidated; false when none was pending. */
    fun drainChanges(): Boolean {
        val changes = synchronized(lock) { pendingChanges.removeFirstOrNull() } ?: return false
        for (i in 0 until scopeMaps.size) {
            val map = scopeMaps.content[i] as ScopeMap
            changes.forEach { if (it in map.observed) map.invalidated.add(it) }
        }
        return true
    }

    class ScopeMaps {
        var content: Array<Any?> = arrayOfNulls(16)
        var size = 0

        fun add(map: ScopeMap) {
            if (size == content.size) content = content.copyOf(size * 2)
            content[size++] = map
        }
    }

    class ScopeMap(val onChanged: (Any?) -> Unit) {
        val observed = HashSet<Any?>()
        val invalidated = SlotSet()
    }

    /**
     * Open-addressed set laid out as the toolkit lays it out: metadata holds one byte per slot,
     * eight to a long, below 0x80 for a used slot and 0x80 for a free one; the last long ends the
     * table.
     */
    class SlotSet {
        var elements: Array<Any?> = arrayOfNulls(8)
        var metadata: LongArray = emptyMetadata(1)

        fun add(element: Any?) {
            for (i in elements.indices) if (isUsed(i) && elements[i] == element) return
            var slot = (elements.indices).firstOrNull { !isUsed(it) }
            if (slot == null) {
                slot = elements.size
                val old = elements
                elements = old.copyOf(old.size * 2)
                val oldMeta = metadata
                metadata = emptyMetadata(elements.size / 8)
                System.arraycopy(oldMeta, 0, metadata, 0, oldMeta.size - 1)
            }
            elements[slot] = element
            val group = slot shr 3
            val shift = (slot and 7) * 8
            metadata[group] = metadata[group] and (0xffL shl shift).inv()
        }

        fun clear() {
            elements.fill(null)
            metadata = emptyMetadata(elements.size / 8)
        }

        private fun isUsed(slot: Int): Boolean = ((metadata[slot shr 3] shr ((slot and 7) * 8)) and 0xffL) < 0x80L

        private fun emptyMetadata(groups: Int): LongArray =
            LongArray(groups + 1) { -0x7f7f7f7f7f7f7f80L }.also { it[groups] = -1L }
    }
}
