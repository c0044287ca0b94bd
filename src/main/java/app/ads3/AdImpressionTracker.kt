/*
 * Handles the end of an interstitial ad and records that a user saw it. Both methods read and
 * write shared state held in ActionTracker. scheduleReload clears the showing flag, completes the
 * queued "InterstitialAdManager" action and posts a DispatchTask(0) to the main handler.
 * trackAdImpression, when asked to log, marks the ad as showing, calls AdLoader2.load(), turns
 * ActionTracker.currentType into an event key and sends that key to both AnalyticsManager and
 * EventLogger. In every case it then clears the pending flag and asks ActionTracker to reload.
 */
package app.ads3

import action.queue.ActionScheduler
import app.ads.AdLoader2
import android.os.Bundle
import app.ads3.ActionTracker.ActionType
import app.eventlog.EventLogger
import app.util6.MainThreadRunner
import remote.market.analytics.AnalyticsManager

class AdImpressionTracker {

    fun scheduleReload() {
        // The ad is closed: its queued action ends, which hands the waiting callback on.
        ActionTracker.adShowing = false
        ActionScheduler.completeAction("InterstitialAdManager")
        MainThreadRunner.mainHandler.post(DispatchTask(0))
    }

    fun trackAdImpression(logImpression: Boolean) {
        if (logImpression) {
            ActionTracker.adShowing = true
            AdLoader2.load()
            // Each listed type maps to its own event key. Any type without a branch gets an empty
            // key, so nothing is logged for it.
            val actionKey = when (ActionTracker.currentType) {
                ActionType.IMAGE -> {
                    "photo_album_user_impression"
                }

                ActionType.VIDEO -> {
                    "video_album_user_impression"
                }

                ActionType.CHANNEL -> {
                    "launch_channel_user_impression"
                }

                ActionType.WIFI_ONLY_CONNECT -> {
                    "con_close_search_user_impression"
                }

                ActionType.IR_ONLY_CONNECT -> {
                    "ir_con_close_search_user_impression"
                }

                ActionType.MIRROR -> {
                    "screen_mirror_user_impression"
                }

                ActionType.REMOTE -> {
                    "remote_user_impression"
                }

                ActionType.SAVE_REMOTE -> {
                    "save_remote_user_impression"
                }

                ActionType.SELECT_IR_BRAND -> {
                    "select_brand_user_impression"
                }

                ActionType.CLICK_ADD_REMOTE_ITEM -> {
                    "add_remote_user_impression"
                }

                ActionType.CLICK_REMOTE_BACK -> {
                    "remote_click_back_user_impression"
                }

                ActionType.MIRRORING_BACK -> {
                    "screen_mirror_back_user_impression"
                }

                ActionType.PRO -> {
                    "close_pro_user_impression"
                }

                ActionType.REMOVE_ADS -> {
                    "close_remove_user_impression"
                }

                ActionType.CAST_IMAGE_FIRST_SUCCESS -> {
                    "first_cast_photo_user_impression"
                }

                ActionType.FIRST_CAST_VIDEO -> {
                    "first_cast_video_user_impression"
                }

                ActionType.FIRST_SWITCH_TAB -> {
                    "first_switch_tab_impression"
                }

                ActionType.THREE_CHANGE_TAB -> {
                    "switch_tab_impression"
                }

                ActionType.TUTORIAL_THREE_FOUR -> {
                    "tutorial_three_four_user_impression"
                }

                else -> {
                    ""
                }
            }

            // An empty key skips both loggers. Otherwise the same empty Bundle goes to both of
            // them, so the two records carry only the key.
            if (actionKey.length > 0) {
                val params = Bundle()
                AnalyticsManager.logEvent(actionKey, params)
                EventLogger.logEvent(params, actionKey)
            }
        }

        // This runs whether or not logImpression is true, so a reload is requested even when no
        // impression was logged.
        ActionTracker.pending = false
        ActionTracker.reload("reload after ad show")
    }
}
