/*
 * Banner items in the fragment's item list take 3 spans and every other item takes 1, so a banner
 * at position 0 returns 3.
 */
package app.ui.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import com.dalvevan.universal.remote.ui.GridItemFragment
import remote.model.BannerItem

class GridSpanSizeLookup(
    private val fragment: GridItemFragment<Any>
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        if (fragment.itemList.get(position) is BannerItem) {
            return 3
        } else {
            return 1
        }
    }
}
