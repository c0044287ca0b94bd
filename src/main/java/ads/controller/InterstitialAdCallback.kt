/*
 * Handles the full-screen events of one InterstitialAd, updating the InterstitialSession it shares
 * with other code and logging analytics. When the ad is shown, it clears the session's pending ad
 * and stores the show time under the response id. On dismissal, that time gives the ad duration.
 * Dismissal resets the session only if this object is still the session's registered
 * fullScreenCallback, so late events from an older ad change nothing. A failed show and a handled
 * dismissal both unregister the session's activity lifecycle callbacks from the weakly held
 * Application.
 */
package ads.controller

import action.AnalyticsHolder
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import remote.market.analytics.AnalyticsManager
import app.eventlog.EventLogger
import app.ads3.ActionTracker
import app.ads3.ActionTracker.ActionType

class InterstitialAdCallback(
    private val session: InterstitialSession,
    private val interstitialAd: InterstitialAd,
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        // Reports which user action led to the clicked ad
        session.sessionListener?.let { tracker ->
            when (ActionTracker.currentType) {
                // Each listed action type maps to a click event name. Any other type yields an
                // empty string, which takeIf drops so that no event is sent, and nothing runs when
                // sessionListener is null.
                ActionType.IMAGE -> "photo_album_user_click"
                ActionType.VIDEO -> "video_album_user_click"
                ActionType.CHANNEL -> "launch_channel_user_click"
                ActionType.WIFI_ONLY_CONNECT -> "con_close_search_user_click"
                ActionType.IR_ONLY_CONNECT -> "ir_con_close_search_user_click"
                ActionType.MIRROR -> "screen_mirror_user_click"
                ActionType.REMOTE -> "remote_user_click"
                ActionType.SAVE_REMOTE -> "save_remote_user_click"
                ActionType.SELECT_IR_BRAND -> "select_brand_user_click"
                ActionType.CLICK_ADD_REMOTE_ITEM -> "add_remote_user_click"
                ActionType.CLICK_REMOTE_BACK -> "remote_click_back_user_click"
                ActionType.MIRRORING_BACK -> "screen_mirror_back_user_click"
                ActionType.FIRST_SWITCH_TAB -> "first_switch_tab_user_click"
                ActionType.THREE_CHANGE_TAB -> "switch_tab_user_click"
                ActionType.CAST_IMAGE_FIRST_SUCCESS -> "first_cast_photo_user_click"
                ActionType.FIRST_CAST_VIDEO -> "first_cast_video_user_click"
                ActionType.PRO -> "close_pro_user_click"
                ActionType.REMOVE_ADS -> "close_remove_user_click"
                ActionType.TUTORIAL_THREE_FOUR -> "tutorial_three_four_user_click"
                else -> ""
            }.takeIf { it.isNotEmpty() }?.let {
                // The same empty Bundle goes to both loggers, which take the name and the bundle
                // in opposite argument order.
                val bundle = Bundle()
                AnalyticsManager.logEvent(it, bundle)
                EventLogger.logEvent(bundle, it)
            }
        }

        // Keyed by response id; an absent entry gives 0L, and the "value" field is then left out.
        val startTime = session.requestTimes[interstitialAd.responseInfo.responseId] ?: 0L
        val clickBundle = bundleOf(
            "source" to "11",
            "device_status" to (interstitialAd.responseInfo.mediationAdapterClassName ?: ""),
            "cast_status" to (interstitialAd.responseInfo.responseId ?: ""),
            "status" to "interstitial",
            "device_info" to session.deviceInfo,
            "connect_fail_info" to
                    (interstitialAd.responseInfo.loadedAdapterResponseInfo?.adError?.code ?: "").toString(),
        )
        if (startTime > 0L) {
            clickBundle.putFloat(
                "value", AdRangeHelper.scaleValue(8, startTime).toFloat()
            )
        }
        AnalyticsHolder.eventLogger?.logEvent(clickBundle, "admob_ad_click")
        // Cleared after logging so that repeated clicks on this ad are not timed again.
        session.requestTimes.remove(interstitialAd.responseInfo.responseId)
    }

    override fun onAdDismissedFullScreenContent() {
        // A callback that is no longer registered on the session, such as one for a replaced ad,
        // skips the reset, the close event and the unregistering.
        if (session.fullScreenCallback == this) {
            // The flag makes the activity reset and the reload run once per show, even if
            // dismissal is reported twice.
            if (!session.isDismissed) {
                session.isDismissed = true
                session.activity = null
                session.sessionListener?.scheduleReload()
            }
            // Uses the same key as the one stored in onAdShowedFullScreenContent, with "" standing
            // for a null response id.
            val showTime = session.showTimes[interstitialAd.responseInfo.responseId ?: ""] ?: 0L
            val closeBundle = bundleOf(
                "source" to "12",
                "device_status" to (interstitialAd.responseInfo.mediationAdapterClassName ?: ""),
                "cast_status" to (interstitialAd.responseInfo.responseId ?: ""),
            )
            // Duration in milliseconds: an ad shown at 1000 and closed at 6000 logs ad_duration
            // 5000.0.
            if (showTime > 0L) {
                closeBundle.putDouble(
                    "ad_duration", (System.currentTimeMillis() - showTime).toDouble()
                )
            }
            AnalyticsHolder.eventLogger?.logEvent(closeBundle, "admob_ad_close")
            session.showTimes.remove(interstitialAd.responseInfo.responseId ?: "")
            // The Application is weakly held, so unregistering is skipped if it has already been
            // collected.
            session.applicationRef?.get()?.unregisterActivityLifecycleCallbacks(
                session.lifecycleCallbacks
            )
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        session.apply {
            // Inside apply this clears the session's ad, not this callback's, so the failed ad
            // cannot be offered again.
            interstitialAd = null
            isDismissed = true
            sessionListener?.trackAdImpression(false)
            applicationRef?.get()?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        }

        // Shares the event name and "source" with a successful show, told apart by the empty
        // device_status and the error code.
        val bundle = bundleOf(
            "source" to "10",
            "device_status" to "",
            "status" to "interstitial",
            "device_info" to session.deviceInfo,
            "connect_fail_info" to adError.code.toString(),
        )
        AnalyticsHolder.eventLogger?.logEvent(bundle, "admob_ad_show")
    }

    override fun onAdShowedFullScreenContent() {
        session.apply {
            interstitialAd = null
            // Setting this to false lets the dismissal handler run its one-time reset for this
            // show.
            isDismissed = false
            sessionListener?.trackAdImpression(true)
            // Within apply, a bare interstitialAd now means the session's cleared property, so the
            // qualified this is needed to read the shown ad's response id.
            showTimes[this@InterstitialAdCallback.interstitialAd.responseInfo.responseId ?: ""] =
                System.currentTimeMillis()
        }

        val bundle = bundleOf(
            "source" to "10",
            "device_status" to (interstitialAd.responseInfo.mediationAdapterClassName ?: ""),
            "status" to "interstitial",
            "device_info" to session.deviceInfo,
            "connect_fail_info" to
                    (interstitialAd.responseInfo.loadedAdapterResponseInfo?.adError?.code ?: "").toString(),
        )
        AnalyticsHolder.eventLogger?.logEvent(bundle, "admob_ad_show")
    }
}
