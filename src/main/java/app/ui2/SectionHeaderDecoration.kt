/*
 * Inserts a section header wherever sectionTitles changes between neighbouring adapter positions.
 * sectionTitles holds one title per position and is filled by callers. getItemOffsets reserves
 * headerHeight below the last item of a section and headerPadding above the first item of the
 * next, and onDraw paints a thin line and the next section's title into the space below. All sizes
 * are converted once in init from the system display metrics.
 */
package app.ui2

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SectionHeaderDecoration : RecyclerView.ItemDecoration() {
    /**
     * Positions past the end of this list get no offsets and no header.
     */
    val sectionTitles: MutableList<String> = ArrayList<String>()
    /**
     * One paint serves both the line and the text, so its color is set before each draw.
     */
    private val textPaint: Paint
    private val textBounds: Rect = Rect()
    private var titleColor: Int = Color.WHITE
    private var headerBackgroundColor: Int = Color.parseColor("#26FFFFFF")

    private val dividerThickness: Int
    private val headerPadding: Int// 条目与分隔线之间的间距
    private val headerTextTop: Int
    private val headerHeight: Int

    init {
        this.textPaint = Paint()
        this.textPaint.setAntiAlias(true)
        this.textPaint.setTextSize(
            TypedValue.applyDimension(
                2,
                17f,
                Resources.getSystem().getDisplayMetrics()
            )
        )
        this.textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1))
        this.dividerThickness = TypedValue.applyDimension(
            1,
            0.5f,
            Resources.getSystem().getDisplayMetrics()
        ).toInt()
        this.headerPadding = TypedValue.applyDimension(
            1,
            12f,
            Resources.getSystem().getDisplayMetrics()
        ).toInt()
        // Worked example: if dividerThickness converts to 1 and headerPadding to 36, headerTextTop
        // is 1 + 3 * 36 = 109. If the 18f conversion gives 54, headerHeight becomes 163.
        this.headerTextTop = this.dividerThickness + (3 * this.headerPadding)
        this.headerHeight =
            this.headerTextTop + TypedValue.applyDimension(
                1,
                18f,
                Resources.getSystem().getDisplayMetrics()
            ).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Views with no adapter position, an empty title list, or a position beyond the list keep
        // the zero offsets set by super.
        if (childAdapterPosition < 0 || this.sectionTitles.isEmpty() || childAdapterPosition > this.sectionTitles.size - 1) {
            return
        }
        var bottomOffset = 0
        // For titles A, A, B, position 1 gets headerHeight below it and position 2 gets
        // headerPadding above it, while position 0 keeps zero offsets.
        if (this.sectionTitles.size - 1 > childAdapterPosition &&
            this.sectionTitles[childAdapterPosition] != this.sectionTitles[childAdapterPosition + 1]
        ) {
            bottomOffset = this.headerHeight
        }
        var topOffset = 0
        if (childAdapterPosition > 0 &&
            this.sectionTitles[childAdapterPosition] != this.sectionTitles[childAdapterPosition - 1]
        ) {
            topOffset = this.headerPadding
        }
        if (topOffset > 0 || bottomOffset > 0) {
            outRect.set(0, topOffset, 0, bottomOffset)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (parent.getChildCount() > 1) {
            val childCount = parent.getChildCount()
            var i = 0
            while (i < childCount) {
                val childAt = parent.getChildAt(i)
                val childAdapterPosition = parent.getChildAdapterPosition(childAt)
                // A header is drawn only under a child whose next title differs. The position of
                // the last title is skipped because it has no next entry.
                if (childAdapterPosition < 0 || this.sectionTitles.isEmpty() || childAdapterPosition > this.sectionTitles.size - 1 || this.sectionTitles.size - 1 <= childAdapterPosition ||
                    this.sectionTitles[childAdapterPosition] == this.sectionTitles[childAdapterPosition + 1]
                ) {
                    i++
                } else {
                    // The line sits headerPadding below the child, is dividerThickness tall and
                    // spans x 0 to the child's width. With child bottom 500 and the example sizes,
                    // it covers y 536 to 537.
                    textPaint.setColor(this.headerBackgroundColor)
                    c.drawRect(
                        0.0f,
                        (childAt.bottom + this.headerPadding).toFloat(),
                        childAt.width.toFloat(),
                        (childAt.bottom + this.headerPadding + this.dividerThickness).toFloat(),
                        textPaint
                    )
                    textPaint.setColor(this.titleColor)
                    val str = this.sectionTitles[childAdapterPosition + 1]
                    textPaint.getTextBounds(
                        str,
                        0,
                        str.length,
                        this.textBounds
                    )
                    // The baseline is placed one measured text height below headerTextTop, so the
                    // title's top lands roughly at headerTextTop. For example, bottom 500 and text
                    // height 40 give baseline 649, inside the 163-pixel gap.
                    c.drawText(
                        str,
                        0.0f,
                        (childAt.bottom + this.headerTextTop + this.textBounds.height()).toFloat(),
                        textPaint
                    )
                    i++
                }
            }
        }
    }
}
