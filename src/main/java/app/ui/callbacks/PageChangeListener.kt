/*
 * Casts the newly selected gallery image when the page changes, unless the activity flagged the
 * change as pending. It records the page on every path except a failed feature check.
 */
package app.ui.callbacks

import androidx.viewpager2.widget.ViewPager2
import app.cast.setup.PresentationTimer
import app.consent.DeviceFeatureHelper
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import com.dalvevan.universal.remote.ui.CastImageActivity
import remote.common.media.local.image.ImageItem

/**
 * ViewPager2 page change listener for the image gallery of CastImageActivity.
 */
class PageChangeListener(
    private val activity: CastImageActivity,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A pending scroll skips casting; the flag is cleared below, so only one selection is
        // skipped.
        if (!activity.pendingPageScroll) {
            val act = activity
            if (!DeviceFeatureHelper.checkFeatureSupported(
                    act,
                    act.supportFragmentManager,
                    "CastImage",
                    true,
                    false
                )
            ) {
                // A failed check snaps back to the last page and returns before lastSelectedPage
                // and pendingPageScroll are updated.
                activity.selectPage(activity.lastSelectedPage)
                return
            }
            CastPlaybackListener.castActive = false
            activity.scrollToPosition(position)
            activity.galleryIndex = position
            activity.showLoadingItem(activity.galleryIndex)
            val source = "onPageSelected " + position + " " + activity.pendingPageScroll
            val presenter = PresentationTimer.instance
            if (PresentationTimer.isPresenting()) presenter.restart(source)
            activity.viewModel!!.castImage(activity.imageList.get(position) as ImageItem)
            CastImageActivity.logDeviceEvent("cast_photo_player_click_switch")
        }
        activity.pendingPageScroll = false
        activity.lastSelectedPage = position
    }
}
