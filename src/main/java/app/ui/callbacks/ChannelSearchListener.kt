/*
 * Reacts to the soft keyboard on the channel page by switching its search views between two
 * states. When the keyboard shows, it clears focus from the input and hides the shadow, cancel and
 * clear-text views. When it hides, it empties the input, shows the shadow and cancel view and
 * fades out the title image. Both callbacks read and write the FragmentChannel's state. onHidden
 * sets isFirstLoad to false, which stops onShown's "search_channel_input_text" event until
 * something sets the flag true again. Each event goes to both AnalyticsManager and EventLogger
 * with the same bundle, keyed by the platform name.
 */
package app.ui.callbacks

import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import app.eventlog.EventLogger
import app.util6.LayoutWatcher
import app.util6.animateVisibility
import com.dalvevan.universal.remote.databinding.FragmentChannelBinding
import com.dalvevan.universal.remote.ui.FragmentChannel
import device.RemoteDevice
import remote.market.analytics.AnalyticsManager

class ChannelSearchListener(private val channel: FragmentChannel) : LayoutWatcher.KeyboardListener {
    /**
     * Acts only while the fragment is attached and its binding still holds the search shadow view.
     */
    override fun onShown() {
        if (this.channel.isDetached) {
            return
        }
        val binding: FragmentChannelBinding? = this.channel.binding
        if (binding?.channelSearchShadow != null) {
            // Returns only when the input field is missing and search is not enabled; either
            // condition alone lets the method go on.
            if (binding?.inputText == null && true != this.channel.isSearchEnabled) {
                return
            }
            binding?.inputText?.clearFocus()

            val shadow: View? = this.channel.binding?.channelSearchShadow
            // Each view is hidden only if it is not already GONE, so a repeated call changes
            // nothing.
            if (shadow != null && shadow.getVisibility() != View.GONE) {
                shadow.setVisibility(View.GONE)
            }
            val cancelView: View? = this.channel.binding?.cancelView
            if (cancelView != null && cancelView.getVisibility() != View.GONE) {
                cancelView.setVisibility(View.GONE)
            }
            val clearText: View? = this.channel.binding?.clearText
            if (clearText != null && clearText.getVisibility() != View.GONE) {
                clearText.setVisibility(View.GONE)
            }

            // The title image is faded in only when no query has been typed, for example an empty
            // searchQuery with the image INVISIBLE; a non-empty query leaves it as it is.
            if (this.channel.searchQuery.length == 0) {
                val leftImg: ImageView? = this.channel.binding?.titleView?.leftImg
                if (leftImg != null && leftImg.getVisibility() != View.VISIBLE) {
                    leftImg.animateVisibility(true, 100, null)
                }
            }

            val device: RemoteDevice? = this.channel.device
            // Logged only with a device, first load true and search enabled; an empty platform
            // name skips both logs.
            if (device != null && this.channel.isFirstLoad == true && true == this.channel.isSearchEnabled) {
                val name = this.channel.getPlatformName()
                if (name.length > 0) {
                    val bundle = bundleOf("device_source" to name)
                    AnalyticsManager.logEvent("search_channel_input_text", bundle)
                    EventLogger.logEvent(bundle, "search_channel_input_text")
                }
            }
        }
    }

    override fun onHidden() {
        if (this.channel.isDetached) {
            return
        }
        val binding: FragmentChannelBinding? = this.channel.binding
        if (binding?.channelSearchShadow != null) {
            // Unlike onShown, this always requires search to be enabled, whether or not the input
            // field exists.
            if (!(true == this.channel.isSearchEnabled)) {
                return
            }
            binding?.inputText?.setText("")
            val shadow: View? = this.channel.binding?.channelSearchShadow
            // The shadow is set VISIBLE without checking, while the cancel view animates in only
            // if not already visible and the title image fades out only if visible.
            if (shadow != null) {
                shadow.setVisibility(View.VISIBLE)
            }
            val cancelView: View? = this.channel.binding?.cancelView
            if (cancelView != null && cancelView.getVisibility() != View.VISIBLE) {
                cancelView.animateVisibility(true, 100L, null)
            }
            val leftImg: ImageView? = this.channel.binding?.titleView?.leftImg
            if (leftImg != null && leftImg.getVisibility() == View.VISIBLE) {
                leftImg.animateVisibility(false, 100L, null)
            }

            // Cleared before the device check, so the flag drops even when no device is set.
            this.channel.isFirstLoad = false
            val device: RemoteDevice? = this.channel.device
            if (device != null) {
                val name = this.channel.getPlatformName()
                if (name.length > 0) {
                    val bundle = bundleOf("device_source" to name)
                    AnalyticsManager.logEvent("click_search_channel", bundle)
                    EventLogger.logEvent(bundle, "click_search_channel")
                }
            }
        }
    }
}
