package com.facebook.login

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.cast.setup.SessionRegistry
import app.consent.DeviceFeatureHelper
import app.util6.SpeedSmoothScroller
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.FragmentChannel
import remote.common.media.local.video.VideoItem

/**
 * A click chosen by kind: 3 casts the playlist item before the current video (the player's
 * "last" button), 4 leaves the channel search (the cancel button).
 */
class OooO0OO_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val activity = target as CastVideoActivity
                if (!DeviceFeatureHelper.checkFeatureSupported(activity, activity.supportFragmentManager, "CastVideo", true, false)) return
                // Only a VideoItem steps back; there is no wrap-around before the first item.
                val item = SessionRegistry.sessions.getCurrentItem() as? VideoItem ?: return
                val playlist = SessionRegistry.sessions.playlist
                val previousIndex = activity.viewModel.getVideoProgress(item) - 1
                val previousItem = playlist.getOrNull(previousIndex) as? VideoItem ?: return
                CastVideoActivity.reportCastEvent(event = "cast_video_player_click_switch")
                CastPlaybackListener.castActive = false
                activity.viewModel.castVideo(previousItem)
                activity.loadThumbnail(previousItem)
                activity.adapter.setDatas(playlist)
                val scroller = SpeedSmoothScroller(80, activity.binding.rvVideos.context)
                scroller.targetPosition = previousIndex
                activity.binding.rvVideos.layoutManager?.startSmoothScroll(scroller)
            }
            4 -> {
                val fragment = target as FragmentChannel
                // The keyboard goes first; its hidden callback restores the search shadow.
                val imm = fragment.activity?.getSystemService("input_method") as? InputMethodManager
                imm?.hideSoftInputFromWindow(fragment.activity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                fragment.binding?.inputText?.clearFocus()
                fragment.resetSearch()
            }
        }
    }
}
