// Stand-ins for the UI toolkit's integer pair and the offset packed from it (first in the high 32 bits).
package geometry

class IntPair(@JvmField val first: Int, @JvmField val second: Int)

class PackedOffset(@JvmField val packedValue: Long)
