// Stands in for Compose UI's Alignment under its R8 name, with only the vertical alignment's offset for a height.
package OoooOo0

interface OooO0OO_2 {
    fun interface OooO0O0_2 {
        fun OooO00o(size: Int): Int
    }
}
