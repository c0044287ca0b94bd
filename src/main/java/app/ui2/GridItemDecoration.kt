package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration : RecyclerView.ItemDecoration() {
    var spanCount: Int = 0
    var rowSpacing: Int = 0
    var headerViewType: Int = 0
    var sideMargin: Int = 0
    var containerWidth: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The cast requires GridLayoutManager; any other layout manager throws here.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = (layoutParams).getSpanIndex()
        // For example, width 1080, margin 30 and 3 spans give 340 per span; spanCount must be
        // positive or this divides by zero.
        val widthDiff =
            (containerWidth - (sideMargin * 2)) / spanCount   // Width of each span (excluding left and right margin)
        // With those numbers newLeft is 710, and the middle column gets left 370 and right 370.
        val newLeft =
            ((spanCount - 1) * widthDiff) + sideMargin  // Position of the left edge of the last column
        val newRight =
            (containerWidth - sideMargin) - widthDiff        // Space to the right of the first column
        val left =
            sideMargin + (spanIndex * widthDiff)               // Position of the left edge of this column
        val right =
            containerWidth - sideMargin - ((spanIndex + 1) * widthDiff)      // Space to the right of this column
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val adapter =
            parent.getAdapter()
                ?: return
        // Header items in the first column get no horizontal offsets, so they span the full width.
        val isHeader: Boolean =
            adapter.getItemViewType(childAdapterPosition) == headerViewType
        val itemCount = adapter.getItemCount()
        // Only the final adapter item gets rowSpacing, not the rest of its row.
        val isLastRow =
            itemCount > 0 && childAdapterPosition == itemCount - 1         // Last item in the last row
        outRect.set(
            if (spanIndex == 0) {                                    // Left offset for first column
                if (isHeader) {
                    0
                } else {
                    sideMargin
                }
            } else if (spanIndex == spanCount - 1) {                // Left offset for last column
                newLeft
            } else {
                left
            },
            0,                                                      // No top offset
            if (spanIndex == 0) {                                    // Right offset for first column
                if (isHeader) {
                    0
                } else {
                    newRight
                }
            } else if (spanIndex == spanCount - 1) {                // Right offset for last column
                sideMargin
            } else {
                right
            },
            if (!(rowSpacing <= 0 || !isLastRow))        // Bottom offset for last row
                rowSpacing
            else
                0
        )
    }
}
