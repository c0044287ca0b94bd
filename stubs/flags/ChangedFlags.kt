// Stand-in for the compose runtime's change-flag update for a restarted group: each parameter's "same" bit is kept, "different" turns into "static unknown".
package flags

object ChangedFlags {
    private const val LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val HIGH_BITS = LOW_BITS shl 1
    private const val STABLE_MASK = LOW_BITS or HIGH_BITS

    @JvmStatic
    fun update(flags: Int): Int {
        val low = flags and LOW_BITS
        val high = flags and HIGH_BITS
        return (flags and STABLE_MASK.inv()) or (low or (high shr 1)) or ((low shl 1) and high)
    }
}
