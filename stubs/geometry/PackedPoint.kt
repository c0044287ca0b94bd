// Stand-in for a UI toolkit's packed point (R8-merged internals, not public): x and y float bits in one Long.
package geometry

class PackedPoint(@JvmField val packed: Long)
