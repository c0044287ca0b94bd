/*
 * Reserves space between RecyclerView items and, when enabled is true, paints dividerColor bars
 * into that space. enabled picks one of two modes: when on, each item in a vertical linear layout
 * gets a dividerHeight bottom gap that onDraw fills; when off, nothing is drawn and only top,
 * first-item, last-item and right spacings are added.
 */
package app.ui2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration : RecyclerView.ItemDecoration() {
    var dividerHeight = 0f
    var firstItemTopSpacing = 0f
    var lastItemBottomSpacing = 0f
    var rightSpacing = 0f
    var dividerColor = 0
    var enabled = false
    var leftInset = 0f
    var rightInset = 0f

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (enabled) {
            // The parent must have a LinearLayoutManager, a subclass of it, or no layout manager,
            // because any other manager type makes this cast throw.
            val layoutManager = parent.layoutManager as LinearLayoutManager?
            if (layoutManager != null && layoutManager.orientation == 1) {
                outRect.set(0, 0, 0, dividerHeight.toInt())
            }
        } else {
            // Float sizes are truncated, so 2.7f gives a 2 px gap. Position 0 is skipped here and
            // is left to the first-item check below.
            if (dividerHeight > 0.0f && parent.getChildAdapterPosition(view) != 0) {
                outRect.top = dividerHeight.toInt()
            }
            if (firstItemTopSpacing > 0.0f && parent.getChildAdapterPosition(view) == 0) {
                outRect.top = firstItemTopSpacing.toInt()
            }
            if (lastItemBottomSpacing > 0.0f) {
                val adapter = parent.adapter
                // The itemCount > 0 check stops an empty adapter from comparing against -1, a
                // value that also matches a view with no adapter position.
                if ((adapter?.itemCount ?: 0) > 0 && parent.getChildAdapterPosition(view) == (adapter?.itemCount
                        ?: 0) - 1) {
                    outRect.bottom = lastItemBottomSpacing.toInt()
                }
            }
            if (rightSpacing > 0.0f) {
                outRect.right = rightSpacing.toInt()
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        if (enabled) {
            val childCount = parent.childCount
            val paint =
                Paint().apply {
                    color = dividerColor
                }

            var i = 0
            while (i < childCount) {
                // The last attached child never gets a bar, even when later adapter items exist
                // off screen. For example, child bottom 300, bottomMargin 8 and dividerHeight 2
                // give a bar from y 308 to 310.
                if (i < childCount - 1) {
                    val child = parent.getChildAt(i)
                    val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                    val top = child.bottom + layoutParams.bottomMargin
                    // 在目标View下方绘制分隔线
                    canvas.drawRect(
                        child.left.toFloat() + leftInset, top
                            .toFloat(), child.right - rightInset, top + dividerHeight, paint
                    )
                }
                i++
            }
        }
    }
}
