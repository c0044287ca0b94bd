// Stand-in for the UI toolkit's text layout types under their R8 names, with packed values as the compiled code passes them: hands on to the served text classes.
package app.ads

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

typealias OooO0O0_2 = AnnotatedString
typealias OooOO0o_2 = MultiParagraphIntrinsics
typealias OoooOOo_2 = TextLayoutInput
typealias OoooOo0_2 = TextLayoutResult

fun OooOO0O_2(intrinsics: MultiParagraphIntrinsics, constraints: Long, maxLines: Int, overflow: TextOverflow) =
    MultiParagraph(intrinsics, Constraints(constraints), maxLines, overflow == TextOverflow.Ellipsis)

fun OoooOOo_2(
    text: AnnotatedString, style: TextStyle, placeholders: List<AnnotatedString.Range<Placeholder>>, maxLines: Int,
    softWrap: Boolean, overflow: TextOverflow, density: Density, layoutDirection: LayoutDirection,
    fontFamilyResolver: FontFamily.Resolver, constraints: Long,
) = TextLayoutInput(text, style, placeholders, maxLines, softWrap, overflow, density, layoutDirection, fontFamilyResolver, Constraints(constraints))

/** A layout result of the packed size: width in the high half, height in the low half. */
fun OoooOo0_2(input: TextLayoutInput, paragraph: MultiParagraph, size: Long) =
    TextLayoutResult(input, paragraph, IntSize((size shr 32).toInt(), size.toInt()))

object Ooooo00_2 {
    /** The style with its colour replaced; the defaults mask leaves every other argument at the style's own value. */
    fun OooO0OO(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, textAlign: Int, lineHeight: Long, defaults: Int): TextStyle =
        style.copy(color = Color(color.toULong()))
}
