// Stand-in for the text library's text, span and paragraph styles; unit values are packed longs whose bits 32-39 hold the unit type (0 = unspecified).
package text

import drawing.DrawDefaults
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import graphics.Shadow
import locale.TextLocaleList
import style.BaselineShift
import style.GeometricTransform
import style.TextDecoration
import style.TextIndent
import style.TextMotion

/** A text colour; 16 is the unspecified colour. */
class TextForeground(val color: Long) {
    fun takeOrElse(other: () -> TextForeground): TextForeground = if (color != 16L) this else other()
}

/** Gives the default foreground: kind 0 is black. */
class DefaultStyleProvider(private val kind: Int) : () -> TextForeground {
    override fun invoke(): TextForeground = TextForeground(if (kind == 0) 0xFF000000L shl 32 else 16L)
}

object SpanDefaults {
    /** 14 sp. */
    const val fontSize = 0x100000000L or 0x41600000L
    /** 0 sp. */
    const val letterSpacing = 0x100000000L
    /** Transparent. */
    const val background = 0L
}

object ParagraphDefaults {
    /** Unspecified. */
    const val lineHeight = 0L
}

class SpanStyle(
    val foreground: TextForeground,
    val fontSize: Long,
    val fontWeight: FontWeight?,
    val fontStyle: FontStyle?,
    val fontSynthesis: FontSynthesis?,
    val fontFamily: FontFamily?,
    val fontFeatureSettings: String?,
    val letterSpacing: Long,
    val baselineShift: BaselineShift?,
    val geometricTransform: GeometricTransform?,
    val localeList: TextLocaleList?,
    val background: Long,
    val decoration: TextDecoration?,
    val shadow: Shadow?,
    val drawStyle: DrawDefaults?,
)

class ParagraphStyle(
    val textAlign: Int,
    val textDirection: Int,
    val lineHeight: Long,
    val textIndent: TextIndent?,
    val platformStyle: Any?,
    val lineHeightStyle: Any?,
    val lineBreak: Int,
    val hyphens: Int,
    val textMotion: TextMotion?,
)

class TextStyle(val spanStyle: SpanStyle, val paragraphStyle: ParagraphStyle, val platformStyle: Any?)

/** Builds the messages of argument errors: the text, then the offending value. */
object Messages {
    @JvmStatic
    fun concat(value: Any?, message: String): String = message + value
}
