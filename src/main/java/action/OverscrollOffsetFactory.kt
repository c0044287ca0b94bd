package action

/**
 * Rectangle outline that extends the given size horizontally on both sides by [ClipDefaults.inset].
 */
public object OverscrollOffsetFactory : OooooOo.Ooooo0o_2 {

    override fun OooO00o(
        size: Long,
        direction: o0000O0.OooOO0O_2,
        density: o0000O0.OooO0OO_2
    ): OooooOo.OoooO_2 {
        // Example: width 100, height 50 and inset 8 give left -8, top 0, right 108, bottom 50. The
        // height is never extended.
        val inset = density.OooooOO(ClipDefaults.inset)
        // The packed size holds the width in the high 32 bits and the height in the low 32 bits
        return OooooOo.OoooO_2.OooO0O0_2(
            OooooOO.OooO0OO_2(
                -inset,
                0f,
                Float.fromBits((size shr 32).toInt()) + inset,
                Float.fromBits((size and 0xffffffffL).toInt())
            )
        )
    }
}
