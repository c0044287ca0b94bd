/*
 * Holds the glow color and a zero drawing padding used for overscroll, with value equality over
 * both fields, so two default instances compare equal. toString formats the color through
 * SwitchingAdapter.appendColor.
 */
package action

@o0ooo0o0.OooO0Oo_2
public class OverscrollConfiguration {
    @JvmField
    public val glowColor: Long = Oooo0o.OooO_2.OooO0Oo(0xFF666666L)

    @JvmField
    public val drawPadding: OooOoo0.OooOoO_2 = OooOoo0.OooOoO_2(0f, 0f, 0f, 0f)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OverscrollConfiguration

        // The color is compared through OooooOo.Oooo00O_2.OooO0O0 and the padding with equals, and
        // hashCode mixes the same two fields.
        if (!OooooOo.Oooo00O_2.OooO0O0(glowColor, other.glowColor)) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = glowColor.hashCode()
        result = 31 * result + drawPadding.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("OverscrollConfiguration(glowColor=")
        SwitchingAdapter.appendColor(glowColor, ", drawPadding=", builder)
        return builder.append(drawPadding).append(')').toString()
    }
}
