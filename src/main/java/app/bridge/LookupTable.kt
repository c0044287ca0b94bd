/*
 * Builds one shared int-keyed table of listeners when the class is first loaded, covering the
 * primary orientation paired with itself and each direction between the primary and secondary
 * orientations. Callers read the table through the static field.
 */
package app.bridge

import collection.MutableIntMap

class LookupTable {
    companion object {
        @JvmField
        val table: MutableIntMap<CloseMediaListener>

        init {
            // Keys pack two ids into one int, one of them shifted left by 6 bits.
            val oo = OrientationResolver.primary
            val i = oo.id
            val identity = CloseMediaCallback(oo, oo, 1)
            val oo2 = OrientationResolver.secondary
            val i1 = oo2.id shl 6
            val i2 = oo.id
            val forward = CloseMediaListener(oo, oo2, 0)
            val i3 = (i2 shl 6) or oo2.id
            val backward = CloseMediaListener(oo2, oo, 0)
            val table2 = MutableIntMap<CloseMediaListener>()
            table2.put(i or (i shl 6), identity)
            // The second argument's id goes in the high bits and the first argument's id in the
            // low bits. With primary id 1 and secondary id 2, forward is stored at 129 and
            // backward at 66. Keys stay distinct only while both ids are below 64.
            table2.put(i1 or i2, forward)
            table2.put(i3, backward)
            table = table2
        }
    }
}
