package app.ads3

import app.ads.AdLoader2
import android.os.Bundle
import app.ads3.ActionTracker.ActionType
import app.eventlog.EventLogger
import app.util6.MainThreadRunner
import remote.market.analytics.AnalyticsManager

class AdImpressionTracker {

    fun scheduleReload() {
        // Posted to the main thread rather than run inline on the caller's thread.
        MainThreadRunner.mainHandler.post(DispatchTask(0))
    }

    /**
     * Logs an impression only when logImpression is true, but always clears the pending flag and
     * reloads afterwards.
     */
    fun trackAdImpression(logImpression: Boolean) {
        if (logImpression) {
            AdLoader2.load()
            // Action types not listed here map to an empty key, which skips both log calls below.
            val actionKey = when (ActionTracker.currentType) {
                ActionType.ACTION_ADD_GALLERY_ITEM_FOR_REMOTE -> {
                    "photo_album_user_impression"
                }

                ActionType.ACTION_ADD_VIDEO_ITEM_FOR_REMOTE -> {
                    "video_album_user_impression"
                }

                ActionType.ACTION_REMOTECONNECTED -> {
                    "launch_channel_user_impression"
                }

                ActionType.ACTION_IRCONNECTED -> {
                    "con_close_search_user_impression"
                }

                ActionType.ACTION_IRCONNECTING -> {
                    "ir_con_close_search_user_impression"
                }

                ActionType.ACTION_START_SCREEN_MIRROR -> {
                    "screen_mirror_user_impression"
                }

                ActionType.ACTION_REMOTE_CATEGORY_FOLD -> {
                    "remote_user_impression"
                }

                ActionType.ACTION_REMOTE_CATEGORY_UNFOLD -> {
                    "save_remote_user_impression"
                }

                ActionType.ACTION_SELECT_REMOTE_OR_BRAND -> {
                    "select_brand_user_impression"
                }

                ActionType.ACTION_ADD_REMOTE -> {
                    "add_remote_user_impression"
                }

                ActionType.ACTION_REMOTE_CLICK_BACK -> {
                    "remote_click_back_user_impression"
                }

                ActionType.ACTION_SCREEN_MIRROR_BACK -> {
                    "screen_mirror_back_user_impression"
                }

                ActionType.ACTION_CLOSE_PRO_CLICKED -> {
                    "close_pro_user_impression"
                }

                ActionType.ACTION_CLOSE_REMOVE_CLICK -> {
                    "close_remove_user_impression"
                }

                ActionType.ACTION_FIRST_CAST_PHOTO -> {
                    "first_cast_photo_user_impression"
                }

                ActionType.ACTION_FIRST_CAST_VIDEO -> {
                    "first_cast_video_user_impression"
                }

                ActionType.ACTION_FIRST_SWITCH_TAB -> {
                    "first_switch_tab_impression"
                }

                ActionType.ACTION_SWITCH_TAB -> {
                    "switch_tab_impression"
                }

                ActionType.ACTION_TUTORIAL_SWITCH_TAB -> {
                    "tutorial_three_four_user_impression"
                }

                else -> {
                    ""
                }
            }

            if (actionKey.length > 0) {
                val params = Bundle()
                // The same empty Bundle goes to both loggers, so neither event carries extra
                // parameters.
                AnalyticsManager.logEvent(actionKey, params)
                EventLogger.logEvent(params, actionKey)
            }
        }

        // Reached even when logImpression is false, so every call ends with pending cleared before
        // the reload request.
        ActionTracker.pending = false
        ActionTracker.reload("reload after ad show")
    }
}
