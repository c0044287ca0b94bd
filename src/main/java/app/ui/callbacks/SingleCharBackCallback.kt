/*
 * Handles back on the remote screen. While the single-character input is visible, back triggers
 * its click listener. Otherwise the callback disables itself and passes the press to the activity.
 */
package app.ui.callbacks

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.dalvevan.universal.remote.ui.RemoteFragment

class SingleCharBackCallback(
    private val fragment: RemoteFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val binding = fragment.binding
        if (binding != null) {
            val sendSingleCharContent = binding.sendSingleCharContent
            if (sendSingleCharContent != null && (sendSingleCharContent.visibility == View.VISIBLE)) {
                val binding2 = fragment.binding
                if (binding2 != null) {
                    val sendSingleCharContent2 = binding2.sendSingleCharContent
                    if (sendSingleCharContent2 != null) {
                        sendSingleCharContent2.callOnClick()
                    }
                }
                return
            }
        }
        // Nothing to close here, so hand the back press on to the activity
        this.isEnabled = false
        val activity = fragment.activity
        if (activity != null) {
            activity.onBackPressed()
        }
    }
}
