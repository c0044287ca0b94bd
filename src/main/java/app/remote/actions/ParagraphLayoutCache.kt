/*
 * Caches one laid-out TextParagraph for a fixed text and style, and rebuilds it only when
 * constraints, layout direction, density or resolved fonts make it unusable. layoutWithConstraints
 * first adjusts the constraints for minLines. It then either keeps the paragraph, re-clamping
 * layoutSize and didOverflow when only heights changed, or builds new PlatformIntrinsics and a new
 * paragraph. Density must be set through updateDensity before the first layout, because building
 * intrinsics reads it with !!. A real density change calls markDirty, so the next layout starts
 * from scratch.
 */
package app.remote.actions

import textutil.StyleResolver
import textutil.TextBuilders

import mathutil.TextMath

import paragraph.TextIntrinsics
import paragraph.TextParagraph
import paragraph.TextStyling

import listutil.EmptyItems

import font.FontFamilies
import platformtext.PlatformIntrinsics
import unit.ConstraintFunctions
import unit.ConstraintValues
import unit.Direction

/**
 * The reuse test compares only constraints, direction and font staleness, so a change to text,
 * style or fontFamilyResolver takes effect only after markDirty clears the cached intrinsics and
 * paragraph.
 */
class ParagraphLayoutCache(
  var text: String,
  var style: TextStyling,
  var fontFamilyResolver: FontFamilies.Resolver,
  var overflow: Int,
  var softWrap: Boolean,
  var maxLines: Int,
  var minLines: Int
) {
    var density: androidx.compose.ui.layout.OooOO0_2? = null
    var paragraph: TextParagraph? = null
    /**
     * True when the clamped layoutSize is narrower or shorter than the paragraph; overflow 3
     * always leaves it false.
     */
    var didOverflow: Boolean = false
    var intrinsics: TextIntrinsics? = null
    var minLinesConstrainer: MinLinesConstrainer? = null
    var layoutDirection: Direction? = null
    /**
     * Each layout shifts in the bit pair 11 and each density change shifts in 01, so the low two
     * bits show the latest event and entries older than 32 calls fall off the top.
     */
    var history: Long = 0L
    var lastDensity: Long = PackedDensity.UNSPECIFIED
    var layoutSize: Long = (0L and 0xFFFFFFFFL) or (0L shl 32)
    /**
     * The constraints as adjusted for minLines on the last call, which the reuse test compares
     * against.
     */
    var prevConstraints: Long = ConstraintFunctions.create(0, 0, 0, 0)

    fun layoutWithConstraints(constraints: Long, direction: Direction): Boolean {
        var currentConstraints = constraints

        history = (history shl 2) or 0x3L

        val lineCount = minLines
        if (lineCount > 1) {
            val currentStyle = style
            val previous = minLinesConstrainer
            val currentDensity = density!!
            val constrainer = MinLinesConstrainer.Factory.from(previous, direction, currentStyle, currentDensity, fontFamilyResolver)
            minLinesConstrainer = constrainer
            currentConstraints = constrainer.coerceMinLines(minLines, currentConstraints)
        }

        val current = paragraph
        if (current != null) {
            val currentIntrinsics = intrinsics
            // Reuse needs either identical constraints, or equal min and max widths with a max
            // height not below the paragraph's height and no lines cut by maxLines; e.g. a
            // 200-high paragraph survives the max height dropping from 500 to 300 but not to 150.
            if (currentIntrinsics != null && !currentIntrinsics.hasStaleResolvedFonts() && direction === layoutDirection &&
                (ConstraintValues.isEqual(currentConstraints, prevConstraints) ||
                 (ConstraintValues.maxWidth(currentConstraints) == ConstraintValues.maxWidth(prevConstraints) &&
                  ConstraintValues.minWidth(currentConstraints) == ConstraintValues.minWidth(prevConstraints) &&
                  !(ConstraintValues.maxHeight(currentConstraints) < current.height()) &&
                  !current.layout.didExceedMaxLines))) {

                if (!ConstraintValues.isEqual(currentConstraints, prevConstraints)) {
                    val p = paragraph!!
                    // Width is the rounded-up smaller of the max intrinsic width and the paragraph
                    // width, e.g. 120.3 against 200 gives 121.
                    val size = ConstraintFunctions.constrain(
                        currentConstraints,
                        (TextMath.ceilToInt(Math.min(p.intrinsics.layoutIntrinsics.maxIntrinsicWidth(), p.width())).toLong() shl 32) or
                            (TextMath.ceilToInt(p.height()).toLong() and 0xFFFFFFFFL)
                    )
                    layoutSize = size
                    didOverflow = !(overflow == 3 ||
                        (!((size shr 32).toInt() < p.width()) && !((0xFFFFFFFFL and size).toInt() < p.height())))
                    prevConstraints = currentConstraints
                }
                return false
            }
        }

        var currentIntrinsics = intrinsics
        // Direction is compared by identity; intrinsics survive constraint-only changes and are
        // rebuilt on first use, after markDirty, on a new direction or once resolved fonts are
        // stale.
        if (currentIntrinsics == null || direction !== layoutDirection || currentIntrinsics.hasStaleResolvedFonts()) {
            layoutDirection = direction
            val currentText = text
            val resolvedStyle = StyleResolver.resolveDefaults(style, direction)
            val emptyItems = EmptyItems.INSTANCE
            val currentDensity = density!!
            val resolver = fontFamilyResolver
            currentIntrinsics = PlatformIntrinsics(currentText, resolvedStyle, emptyItems, emptyItems, resolver, currentDensity)
        }
        intrinsics = currentIntrinsics

        val finalConstraints = ConstraintMath.finalConstraints(currentConstraints, softWrap, overflow, currentIntrinsics.maxWidth())
        val wrap = softWrap
        val currentOverflow = overflow
        val currentMaxLines = maxLines
        // E.g. maxLines 0 becomes 1, and softWrap false with overflow 2, 4 or 5 forces one line,
        // while overflow 3 keeps maxLines.
        val effectiveMaxLines = if ((!wrap && (currentOverflow == 2 || currentOverflow == 4 || currentOverflow == 5)) || currentMaxLines < 1) 1 else currentMaxLines

        val result = TextParagraph(
            currentIntrinsics as PlatformIntrinsics,
            effectiveMaxLines,
            currentOverflow,
            finalConstraints
        )

        prevConstraints = currentConstraints

        val width = TextMath.ceilToInt(result.width())
        val size = ConstraintFunctions.constrain(
            currentConstraints,
            (TextMath.ceilToInt(result.height()).toLong() and 0xFFFFFFFFL) or (width.toLong() shl 32)
        )
        layoutSize = size

        // E.g. a clamped width of 150 under a paragraph width of 180.2 sets didOverflow unless
        // overflow is 3.
        didOverflow = overflow != 3 && ((size shr 32).toInt() < result.width() || (size and 0xFFFFFFFFL).toInt() < result.height())
        paragraph = result

        return true
    }

    fun markDirty() {
        paragraph = null
        intrinsics = null
        layoutDirection = null
        prevConstraints = ConstraintFunctions.create(0, 0, 0, 0)
        layoutSize = (0L and 0xFFFFFFFFL) or (0L shl 32)
        didOverflow = false
    }

    fun updateDensity(newDensity: androidx.compose.ui.layout.OooOO0_2?) {
        val oldDensity = density
        val newDensityValue = if (newDensity != null) {
            PackedDensity.pack(newDensity.getDensity(), newDensity.o0000Ooo())
        } else {
            PackedDensity.UNSPECIFIED
        }

        // The first density is stored without markDirty, since no intrinsics or paragraph can be
        // built before density is set.
        if (oldDensity == null) {
            density = newDensity
            lastDensity = newDensityValue
            return
        }
        // An equal packed value is ignored even if the object differs, while moving from a density
        // to null always marks dirty.
        if (newDensity != null && lastDensity == newDensityValue) {
            return
        }
        density = newDensity
        lastDensity = newDensityValue
        history = (history shl 2) or 0x1L
        markDirty()
    }

    override fun toString(): String {
        val sb = StringBuilder("ParagraphLayoutCache(paragraph=")
            .append(if (paragraph != null) "<paragraph>" else "null")
            .append(", lastDensity=")
            .append(PackedDensity.describe(lastDensity))
            .append(", history=")
        return TextBuilders.appendTail(history, ", constraints=$)", sb)
    }
}
