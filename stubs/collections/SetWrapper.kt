// Stand-in for the collection library's set view over an open-addressed slot set.
package collections

import observer.StateObserver

class SetWrapper(val backingSet: StateObserver.SlotSet) : AbstractSet<Any?>() {
    override val size: Int
        get() = toList().size

    override fun iterator(): Iterator<Any?> {
        val out = ArrayList<Any?>()
        val meta = backingSet.metadata
        for (slot in backingSet.elements.indices) {
            if (((meta[slot shr 3] shr ((slot and 7) * 8)) and 0xffL) < 0x80L) out.add(backingSet.elements[slot])
        }
        return out.iterator()
    }

    private fun toList(): List<Any?> = iterator().asSequence().toList()
}
