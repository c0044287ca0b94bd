/*
 * Turns each edit of the channel search box into a fuzzy regex stored on the FragmentChannel and
 * reapplies its filter. It fades the clear button in or out to match whether text remains, then
 * sets isFirstLoad.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.consent.UiUtils
import app.util6.animateVisibility
import com.dalvevan.universal.remote.ui.FragmentChannel

class ChannelSearchWatcher(val channel: FragmentChannel) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(p0: Editable?) {
        p0?.let { editable ->
            if (p0.length > 50) return
            channel.searchQuery = UiUtils.toFuzzyRegex(editable.toString())
            channel.applySearchFilter()
            if (editable.isNotEmpty()) {
                // The visibility check skips a repeat 100 ms animation when the button already has
                // the target state.
                if (channel.binding?.clearText?.visibility != View.VISIBLE) {
                    channel.binding?.clearText?.animateVisibility(true, 100L, null)
                }
            } else {
                if (channel.binding?.clearText?.visibility != View.GONE) {
                    channel.binding?.clearText?.animateVisibility(false, 100L, null)
                }
            }
            channel.isFirstLoad = true
        }
    }
}
