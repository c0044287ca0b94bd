// Stands in for Compose UI's IntOffset under its R8 name: x in the high 32 bits, y in the low 32 bits.
package o0000O0

class OooO0oo_2(@JvmField val OooO00o: Long)
