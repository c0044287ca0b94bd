// Stand-in for the UI toolkit's offset: two floats packed in one long.
package geometry

class PackedFloats(val bits: Long)
