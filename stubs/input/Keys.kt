// Stand-in for the UI toolkit's key ids: a key id holds the platform key code in its upper 32 bits.
package input

object Keys {
    @JvmStatic
    fun fromKeyCode(keyCode: Int): Long = keyCode.toLong() shl 32
}
