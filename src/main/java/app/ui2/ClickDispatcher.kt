/*
 * Routes a view click to one of several screen actions: the constructor fixes a target object and
 * an integer kind, and onClick switches on kind, casts target to the type that branch expects and
 * runs that action. If kind and target do not match, the cast throws ClassCastException. Several
 * branches log one event name with one bundle to both AnalyticsManager and EventLogger. Two
 * branches check purchase state and queue the billing screen through ActionScheduler under the tag
 * "BillingActivity". Kinds 0 through 9 each have a branch, and any other kind goes to
 * VideoPlayerView.onPlayerClicked.
 */
package app.ui2

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import app.cast.setup.SessionRegistry
import app.consent.AppUpdateManager
import app.consent.DeviceFeatureHelper
import app.consent.FeedbackUrlBuilder
import app.consent.FragmentVisibilityListener
import app.consent.RateUtils
import app.purchase.SubscriptionManager
import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.MainExitAnimatorListener
import app.ui.callbacks.OpenBillingAction
import app.eventlog.EventLogger
import app.util6.ActivityNavigator
import app.util6.SpeedSmoothScroller
import app.util6.animateTranslation
import app.util6.animateVisibility
import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import action.ActivityActionFunction0
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.IRRemoteActivity
import com.dalvevan.universal.remote.ui.MainActivity
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import com.dalvevan.universal.remote.ui.SaveRemoteActivity
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import com.dalvevan.universal.remote.ui.SettingActivity
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView
import remote.common.media.local.video.VideoItem
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager

// Click listener shared by several screens; [kind] selects which action runs.
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = target as RateUsDialog
                // A rating of 3 or less opens the feedback form built by FeedbackUrlBuilder, and 4
                // or 5 opens the store listing. For example, rating 3 goes to the form and rating
                // 4 goes to the store.
                if (dialog.rating <= 3) {
                    val feedbackUrl = FeedbackUrlBuilder.buildFormUrl()
                    ActivityNavigator.openFeedbackForm(dialog.context, feedbackUrl)
                } else {
                    ActivityNavigator.openStore(dialog.context)
                }
                // The star count is sent as a string. The source key is added only when ratingNote
                // is not empty, and the same bundle goes to both loggers under custom_rate_submit.
                val eventParams = bundleOf("star_count" to dialog.rating.toString())
                if (dialog.ratingNote.isNotEmpty()) {
                    eventParams.putString("source", dialog.ratingNote)
                }
                AnalyticsManager.logEvent("custom_rate_submit", eventParams)
                EventLogger.logEvent(eventParams, "custom_rate_submit")
                // Dismiss runs last, after the rating and context have been read for navigation
                // and logging.
                dialog.dismiss()
            }

            1 -> {
                val castVideoActivity = target as CastVideoActivity
                val deviceFeatureHelper = DeviceFeatureHelper
                val fragmentManager = castVideoActivity.supportFragmentManager
                // Nothing else in this branch runs unless checkFeatureSupported returns true for
                // CastVideo.
                val featureSupported = deviceFeatureHelper.checkFeatureSupported(
                    castVideoActivity,
                    fragmentManager,
                    "CastVideo",
                    true,
                    false
                )
                if (featureSupported) {
                    val subscriptionManager = SubscriptionManager
                    // This is false for a user with hasPurchased set or with any purchase.
                    // Otherwise it takes the value of shouldHideAds(), and true sends the tap to
                    // the billing queue.
                    val shouldShowAds = if (SubscriptionManager.hasPurchased) {
                        false
                    } else {
                        val hasAnyPurchase = subscriptionManager.hasAnyPurchase()
                        if (!hasAnyPurchase) {
                            subscriptionManager.shouldHideAds()
                        } else {
                            false
                        }
                    }
                    if (shouldShowAds) {
                        // Checking the same "BillingActivity" tag that the queued action carries
                        // keeps repeated taps from queuing the billing screen twice.
                        if (!ActionScheduler.isActionQueued("BillingActivity")) {
                            val billingAction = OpenBillingAction(
                                castVideoActivity,
                                "video_cast_player"
                            )
                            // The billing action is queued at PRIORITY_20 under the tag checked
                            // above.
                            val queuedAction = QueuedAction(
                                billingAction,
                                DialogPriority.PRIORITY_20,
                                "BillingActivity",
                                null
                            )
                            ActionScheduler.enqueue(queuedAction)
                        }
                    } else {
                        // Switching happens only when the current cast item is a VideoItem.
                        val item = SessionRegistry.sessions.getCurrentItem()
                        if (item is VideoItem) {
                            val viewModel = castVideoActivity.viewModel
                            // The progress value is used as the current item's index in the
                            // playlist, and the next video sits at that index plus one.
                            val progressIndex = viewModel.getVideoProgress(item)
                            val playlist = SessionRegistry.sessions.playlist
                            val nextIndex = progressIndex + 1
                            // For example, index 2 in a 5-item playlist gives nextIndex 3, which
                            // is cast. Index 4 gives 5, which is not below 5, so the tap does
                            // nothing.
                            if (nextIndex < playlist.size) {
                                val nextItem = playlist[nextIndex]
                                if (nextItem is VideoItem) {
                                    CastVideoActivity.reportCastEvent(
                                        event = "cast_video_player_click_switch"
                                    )
                                    // castActive is cleared before castVideo is called for the
                                    // next item.
                                    CastPlaybackListener.castActive = false
                                    viewModel.castVideo(nextItem)
                                    castVideoActivity.loadThumbnail(nextItem)
                                    // The adapter is reset with the playlist before the scroll, so
                                    // the target position refers to the list just bound.
                                    castVideoActivity.adapter.setDatas(playlist)
                                    val rvVideos = castVideoActivity.binding.rvVideos
                                    // The scroller is built with 80 and the list's context and
                                    // then aimed at nextIndex. If the RecyclerView has no layout
                                    // manager, no scroll starts.
                                    val smoothScroller = SpeedSmoothScroller(
                                        80,
                                        rvVideos.context
                                    )
                                    smoothScroller.targetPosition = nextIndex
                                    rvVideos.layoutManager?.startSmoothScroll(smoothScroller)
                                }
                            }
                        }
                    }
                }
            }

            2 -> {
                val remoteFragment = target as RemoteFragment
                val activity = remoteFragment.activity
                if (activity != null) {
                    // The keyboard is hidden only when the fragment has an activity and the
                    // service is an InputMethodManager. With no focused view, the token passed is
                    // null.
                    val inputMethodService = activity.getSystemService("input_method")
                    if (inputMethodService is InputMethodManager) {
                        val imm = inputMethodService
                        val currentFocus = activity.currentFocus
                        val token = currentFocus?.windowToken
                        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
                // hideSingleCharInput runs in every case, even when the fragment has no activity.
                remoteFragment.hideSingleCharInput()
            }

            3 -> {
                val irRemoteActivity = target as IRRemoteActivity
                // The key depends on isActive before the toggle. When it is true, PAUSE is sent
                // and the flag becomes false, so the next tap sends PLAY.
                val keyCode = if (irRemoteActivity.isActive) KeyEvent.KEYCODE_MEDIA_PAUSE else KeyEvent.KEYCODE_MEDIA_PLAY
                irRemoteActivity.handleKeyPress(keyCode, "ir_click_pause_play")
                // The flag is flipped after handleKeyPress so that the key sent and the new state
                // stay in step. Flipping it first would send the opposite key.
                irRemoteActivity.isActive = !irRemoteActivity.isActive
            }

            4 -> {
                val mainActivity = target as MainActivity
                val mainNativeAdView = mainActivity.binding.mainNativeAdView
                // The native ad view animates to hidden over 300 ms, and MainExitAnimatorListener
                // is built with the activity.
                mainNativeAdView.animateVisibility(
                    visible = false,
                    duration = 300L,
                    listener = MainExitAnimatorListener(mainActivity)
                )
            }

            5 -> {
                // The event name follows the static isPhotoMode flag. It is logged before the
                // permission request, whether or not permission is later granted.
                val eventName = if (MediaBrowseActivity.isPhotoMode) "photo_click_add_button" else "video_click_add_button"
                val bundle = Bundle()
                AnalyticsManager.logEvent(eventName, bundle)
                EventLogger.logEvent(bundle, eventName)
                val mediaBrowseActivity = target as MediaBrowseActivity
                // ActivityActionFunction0 with action 6 on this activity is passed as the
                // onGranted callback.
                mediaBrowseActivity.requestMediaPermissions(
                    onGranted = ActivityActionFunction0(mediaBrowseActivity, 6)
                )
            }

            6 -> {
                val prefillName = SaveRemoteActivity.preFillName
                val saveRemoteActivity = target as SaveRemoteActivity
                // This branch only calls the activity's back handling.
                saveRemoteActivity.onBackPressed()
            }

            7 -> {
                // The logged position is the static lastPosition, read before finish closes the
                // screen.
                val paramsBundle = bundleOf("position" to SelectZalvaTecActivity.lastPosition)
                AnalyticsManager.logEvent("ir_select_back_remote_mode_ir_test", paramsBundle)
                EventLogger.logEvent(paramsBundle, "ir_select_back_remote_mode_ir_test")
                val selectZalvaTecActivity = target as SelectZalvaTecActivity
                selectZalvaTecActivity.finish()
            }

            8 -> {
                val bundle = Bundle()
                AnalyticsManager.logEvent("click_setting_rate_us", bundle)
                EventLogger.logEvent(bundle, "click_setting_rate_us")
                // The click is logged first. The config flag then chooses between the custom rate
                // dialog, tagged TRIGGER_PLACE_SETTING, and opening the store.
                val customRateEnabled = ConfigManager.getBoolean("universal_setting_page_rate_enable_custom")
                val settingActivity = target as SettingActivity
                if (customRateEnabled) {
                    RateUtils.showCustomRateDialog(
                        settingActivity,
                        "TRIGGER_PLACE_SETTING"
                    )
                } else {
                    ActivityNavigator.openStore(settingActivity)
                }
            }

            9 -> {
                // completeUpdate runs first, whatever state the activity is in. No call happens
                // when appUpdateManager is null.
                AppUpdateManager.appUpdateManager?.completeUpdate()
                val bindingAdActivity = target as BindingAdActivity<*>
                // The slide-out runs only while the activity is neither destroyed nor finishing
                // and its fragment manager has not saved state.
                if (!bindingAdActivity.isDestroyed && !bindingAdActivity.isFinishing) {
                    val fragmentManager = bindingAdActivity.supportFragmentManager
                    if (!fragmentManager.isStateSaved) {
                        // When the layout has no view with this id, findViewById returns null and
                        // nothing animates.
                        val appUpdateContent = bindingAdActivity.findViewById<View>(R.id.app_update_download_finish_content)
                        appUpdateContent?.let {
                            // The view moves from its current position to translationY 400 over
                            // 400 ms with x unchanged. FragmentVisibilityListener is given false,
                            // the activity and the view.
                            it.animateTranslation(
                                fromX = it.translationX,
                                fromY = it.translationY,
                                toX = it.translationX,
                                toY = 400f,
                                duration = 400L,
                                listener = FragmentVisibilityListener(
                                    false,
                                    bindingAdActivity,
                                    it
                                )
                            )
                        }
                    }
                }
            }

            else -> VideoPlayerView.onPlayerClicked(target as VideoPlayerView, view)
        }
    }
}
