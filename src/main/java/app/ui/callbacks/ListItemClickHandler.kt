/*
 * Handles list taps for two screens, chosen by the type value. Type 0 treats the context as
 * CastVideoActivity: a supported tap on a VideoItem casts it, refills the adapter with the
 * session's videos and smooth-scrolls to the tapped one. Any other type treats the context as
 * FragmentChannel: a tap on a ChannelInfo may be sent to billing instead. Otherwise it stops any
 * mirror session and current playback, posts a runnable built from the channel after a short
 * delay, and logs brand and source analytics.
 */
package app.ui.callbacks

import android.view.View
import app.actions.CastHelper
import app.ads3.ActionTracker
import app.cast.setup.SessionRegistry
import app.consent.DeviceFeatureHelper
import app.channel.ChannelInfo
import app.eventlog.EventLogger
import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorManager
import app.purchase.SubscriptionManager
import bundles.BundleFactory
import pairs.KeyValuePair
import kotlin.Function3 as TriFunction
import app.util6.MainThreadRunner
import app.util6.SpeedSmoothScroller
import brand.DeviceBrand
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import com.dalvevan.universal.remote.databinding.ActivityCastVideoBinding
import com.dalvevan.universal.remote.ui.BillingActivity
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.FragmentChannel
import remote.common.media.local.video.VideoItem
import remote.market.analytics.AnalyticsManager

/**
 * Item click handler for the video list in CastVideoActivity (type 0)
 * and for the channel list in FragmentChannel (any other type).
 */
class ListItemClickHandler(
    private val context: Any,
    private val type: Int,
) : TriFunction<Int, View, Any?, Unit> {
    override fun invoke(position: Int, view: View, selectedItem: Any?) {
        if (type == 0) {
            val act = context as CastVideoActivity
            // Both the feature check and the VideoItem test must pass; otherwise the tap does
            // nothing.
            if (DeviceFeatureHelper.checkFeatureSupported(
                    act,
                    act.supportFragmentManager,
                    "CastVideo",
                    true,
                    false
                ) && selectedItem is VideoItem
            ) {
                CastVideoActivity.reportCastEvent("cast_video_player_list_slide")
                val item = selectedItem as VideoItem
                // The item's place among the session's videos becomes the smooth scroller's target
                // position below.
                val videos = SessionRegistry.sessions.mediaItems.filterIsInstance<VideoItem>()
                // indexOfFirst matches by mediaId and gives -1 when no session video shares it.
                val pos = videos.indexOfFirst { it.mediaId == item.mediaId }
                CastPlaybackListener.castActive = false
                act.viewModel!!.castVideo(item)
                act.loadThumbnail(item)
                // The adapter is refilled from the session's video items before the list scrolls.
                act.adapter!!.setDatas(videos)
                val rv = (act.binding as ActivityCastVideoBinding?)!!.rvVideos
                val speed = 80
                val scroller = SpeedSmoothScroller(speed, rv.context)
                scroller.setTargetPosition(pos)
                val lm = rv.layoutManager
                lm?.startSmoothScroll(scroller)
            }
        } else {
            // Taps on anything but a ChannelInfo, including null, are ignored.
            if (selectedItem !is ChannelInfo) {
                return
            }
            val channel = selectedItem as ChannelInfo
            val fragment = context as FragmentChannel
            // When ads are not removed, a BindingAdActivity host with no purchase and
            // shouldHideAds true sends the user to billing with source "channel" and returns. In
            // that case no channel opens and nothing is logged or tracked.
            if (!SubscriptionManager.shouldRemoveAds()) {
                val hostActivity = fragment.activity
                if (hostActivity is BindingAdActivity<*> && !SubscriptionManager.hasAnyPurchase() && SubscriptionManager.shouldHideAds()) {
                    BillingActivity.BillingTaskScheduler.scheduleTask(hostActivity, "channel")
                    return
                }
            }
            // Without a device the tap ends silently, before any playback is stopped.
            val device = fragment.device ?: return
            // r is built from the fragment, device, channel and 6, and runs only later through
            // postDelayed.
            val r = com.applovin.impl.OooO00o_2(fragment, device, channel, 6)
            // Any live mirror session is stopped first; a missing latest session, or an id not
            // found in sessionsById, is skipped.
            if (MirrorManager.getConnectionState() != MirrorConnectionState.DISCONNECTED) {
                val mirrorSession = MirrorManager.getLatestSession()
                if (mirrorSession != null) {
                    val s = MirrorManager.sessionsById[mirrorSession.sessionId]
                    if (s != null) {
                        s.stop()
                    }
                }
            }
            val sessions = SessionRegistry.sessions
            val currentMediaItem = sessions.getCurrentMediaItem()
            // The end of the current item's cast is logged before playback stops, and only when
            // something is playing.
            if (currentMediaItem != null) {
                CastHelper.logCastEnd(currentMediaItem)
                sessions.stopPlayback(true)
            }
            // LG NetCast needs more time after the running playback was stopped
            var delay = 10L
            // Example: a tap on an LG NetCast device while a video plays waits 3000 ms; the same
            // tap with nothing playing, or on any other brand, waits 10 ms.
            if (currentMediaItem != null && device.brand == DeviceBrand.LG_NetCAST) {
                delay = 3000L
            }
            MainThreadRunner.mainHandler.postDelayed(r, delay)
            var event = ""
            // GOOGLE_TV and unlisted brands leave the event empty, which skips the logging below
            // but not the final tracking call.
            when (device.brand) {
                DeviceBrand.ROKU -> {
                    event = "roku_click_open_channel"
                }

                DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.OTHER_TIZEN -> {
                    event = "samsung_click_open_channel"
                }

                DeviceBrand.LG_WEBOS -> {
                    event = "lg_click_open_channel"
                }

                DeviceBrand.LG_NetCAST -> {
                    event = "lg_click_open_channel"
                }

                DeviceBrand.VIZIO -> {
                    event = "vizio_click_open_channel"
                }

                DeviceBrand.SONY_LEGACY -> {
                    event = "sony_click_open_channel"
                }

                DeviceBrand.SAMSUNG_LEGACY -> {
                    event = "samsung_click_open_channel"
                }

                DeviceBrand.GOOGLE_TV -> {}
                DeviceBrand.AMAZON -> {
                    event = "firetv_click_open_channel"
                }

                DeviceBrand.HISENSE -> {
                    event = "hisense_click_open_channel"
                }

                else -> {}
            }

            if (event.length > 0) {
                val source: String?
                if (fragment.searchQuery.length == 0) {
                    source = "all_list"
                } else {
                    source = "search_list"
                }
                // The same bundle goes to both AnalyticsManager and EventLogger, with source
                // all_list for an empty search query and search_list otherwise.
                val bundle = BundleFactory.createBundle(KeyValuePair("source", source))
                AnalyticsManager.logEvent(event, bundle)
                EventLogger.logEvent(bundle, event)
            }

            // Tracking runs for every tap that got past the billing and device checks, whatever
            // the brand.
            ActionTracker.track(ActionTracker.ActionType.CHANNEL)
        }
    }
}
