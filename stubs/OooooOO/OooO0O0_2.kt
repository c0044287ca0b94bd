// Stand-in for the UI toolkit's boxed offset (shrunk name kept): two floats packed in one long.
package OooooOO

class OooO0O0_2(@JvmField val OooO00o: Long)
