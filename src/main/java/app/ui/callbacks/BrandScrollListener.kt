/*
 * Keeps the floating brand header and the side index bar in step with a scrolling brand list. It
 * maps the first visible row to a section through the activity's positionToSection table.
 */
package app.ui.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalvatec.ZalvaTecWrapper
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity

class BrandScrollListener(
    private val activity: SelectZalvaTecActivity
) :
    RecyclerView.OnScrollListener() {

    /**
     * Starts at 0, so rows in section 0 cause no update until another section has been shown.
     */
    private var lastPosition: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val pos =
            (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
        // A row with no section entry ends the call, leaving the header as it was.
        val section = activity.positionToSection.get(pos) ?: return

        if (lastPosition != section) {
            lastPosition = section

            if (section == 0) {
                activity.binding.suspensionBrand.text = activity.getString(R.string.string_popular)
            } else if (section > 0 && section < activity.items.size) {
                // The item is read at pos, the row index; section is used only for the range
                // check.
                val wrapper = activity.items[pos] as ZalvaTecWrapper?

                // If the wrapper is null, update with default string
                activity.binding.suspensionBrand.text =
                    wrapper?.suspensionTag ?: activity.getString(R.string.string_popular)
            }

            activity.binding.brandIndexBar.setSelectItemPos(section)
        }
    }
}
