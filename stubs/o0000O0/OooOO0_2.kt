// Stands in for Compose UI's IntSize under its R8 name: width in the high 32 bits, height in the low 32 bits.
package o0000O0

class OooOO0_2(@JvmField val OooO00o: Long)
