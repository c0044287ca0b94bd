package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds lastItemBottomSpacing pixels below the list's last item only, so it can scroll clear of
 * whatever covers the bottom of the list.
 */
class BottomSpacingDecoration : RecyclerView.ItemDecoration() {
    var lastItemBottomSpacing = 0f

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.bottom = lastItemBottomSpacing.toInt()
        }
    }
}
