/*
 * Routes a view click to one of several screen actions: the constructor fixes a target object and
 * an integer kind, and onClick switches on kind and casts target to the type that branch expects.
 * If they do not match, the cast throws ClassCastException. Branches submit a fixed rating, toggle
 * a photo slideshow behind feature and purchase checks, pass a back click to ActionTracker,
 * request media permissions, fill a quick name, hide the keyboard, close a screen or open the
 * feedback form. Kinds 0 through 7 each have a branch, and any other kind goes to
 * VideoPlayerView.onControlClicked.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import action.ActivityAction
import action.ActivityActionFunction0
import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import app.ads3.ActionTracker
import app.cast.setup.PresentationTimer
import app.consent.FeedbackUrlBuilder
import app.eventlog.EventLogger
import app.consent.DeviceFeatureHelper
import app.purchase.SubscriptionManager
import app.ui.callbacks.OpenBillingAction
import app.util6.ActivityNavigator
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import com.dalvevan.universal.remote.ui.CastImageActivity
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import com.dalvevan.universal.remote.ui.SaveRemoteActivity
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import com.dalvevan.universal.remote.ui.SelectRemoteModeActivity
import com.dalvevan.universal.remote.ui.TroubleshootActivity
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager

// Click listener shared by several screens; [kind] selects which action runs.
class SecondaryClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The rating is set to 4 before submitRating, so the submission sees four stars.
            0 -> {
                (target as RateUsDialog).rating = 4
                (target as RateUsDialog).submitRating()
            }

            1 -> {
                val itemViews = CastImageActivity.itemViews
                val castImageActivity = target as CastImageActivity
                val deviceFeatureHelper = DeviceFeatureHelper
                val fragmentManager = castImageActivity.supportFragmentManager
                // The rest runs only when the CastImage feature check passes.
                val featureSupported = deviceFeatureHelper.checkFeatureSupported(castImageActivity, fragmentManager, "CastImage", true, false)
                if (featureSupported) {
                    val subscriptionManager = SubscriptionManager
                    // This is false for a user with hasPurchased set or with any purchase.
                    // Otherwise it takes the value of shouldHideAds(), and true queues the billing
                    // screen.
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
                            val billingAction = OpenBillingAction(castImageActivity, "photo_cast_player")
                            val queuedAction = QueuedAction(billingAction, DialogPriority.PRIORITY_20, "BillingActivity", null)
                            ActionScheduler.enqueue(queuedAction)
                        }
                    // The configured gap is in seconds; negative values count as zero.
                    } else if ((ConfigManager.getLong("universal_remote_cast_photo_play_gap_time").let { if (it >= 0L) it * 1000L else 0L }) > 1000L) {
                        // The slideshow toggles only when the gap exceeds 1 s. A gap of 2 gives
                        // 2000, which is over 1000. A gap of 1 gives exactly 1000 and a gap of -3
                        // gives 0, so either one makes the tap do nothing.
                        CastPlaybackListener.castActive = false
                        // Each tap toggles the presentation: a running one stops, and otherwise
                        // start_play_photo is logged and one starts. Both calls use the
                        // onClickPresentationImage tag.
                        if (PresentationTimer.isPresenting()) {
                            PresentationTimer.stop("onClickPresentationImage", true)
                        } else {
                            val bundle = Bundle()
                            AnalyticsManager.logEvent("start_play_photo", bundle)
                            EventLogger.logEvent(bundle, "start_play_photo")
                            PresentationTimer.start("onClickPresentationImage", true)
                        }
                        // The play/pause button's selected state is read back from
                        // PresentationTimer after the toggle, so it shows the actual result.
                        val isPresenting = PresentationTimer.isPresenting()
                        castImageActivity.binding.imagePlayPause.isSelected = isPresenting
                    }
                }
            }

            2 -> {
                val actionMap = ActionTracker.actionTypes
                val actionType = ActionTracker.ActionType.CLICK_REMOTE_BACK
                val remoteFragment = target as RemoteFragment
                // The back click goes to ActionTracker as CLICK_REMOTE_BACK, with ActivityAction 6
                // on the fragment and the value 2.
                ActionTracker.track(actionType, ActivityAction(remoteFragment, 6), 2)
            }

            3 -> {
                // The event is click_add_photo or click_add_video, chosen by isPhotoMode, and it
                // is logged before permissions are requested.
                val eventName = if (MediaBrowseActivity.isPhotoMode) "click_add_photo" else "click_add_video"
                val eventBundle = Bundle()
                AnalyticsManager.logEvent(eventName, eventBundle)
                EventLogger.logEvent(eventBundle, eventName)
                val mediaBrowseActivity = target as MediaBrowseActivity
                mediaBrowseActivity.requestMediaPermissions(
                    onGranted = ActivityActionFunction0(mediaBrowseActivity, 6)
                )
            }

            4 -> {
                val prefillName = SaveRemoteActivity.preFillName
                val saveRemoteActivity = target as SaveRemoteActivity
                // The quick name uses the localized string_office text together with the fixed key
                // office.
                val officeLabel = saveRemoteActivity.getString(R.string.string_office)
                saveRemoteActivity.applyQuickName(officeLabel, "office")
            }

            5 -> {
                val lastPosition = SelectZalvaTecActivity.lastPosition
                val activity = target as SelectZalvaTecActivity
                val inputMethodService = activity.getSystemService("input_method")
                // This branch only hides the keyboard. With no focused view, the token is null.
                if (inputMethodService is InputMethodManager) {
                    val imm = inputMethodService
                    val currentFocus = activity.currentFocus
                    val token = currentFocus?.windowToken
                    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }

            6 -> {
                val bundle = Bundle()
                // The event is logged before finish closes the screen.
                AnalyticsManager.logEvent("remote_mode_back_myremote", bundle)
                EventLogger.logEvent(bundle, "remote_mode_back_myremote")
                val selectRemoteModeActivity = target as SelectRemoteModeActivity
                selectRemoteModeActivity.finish()
            }

            7 -> {
                // The pre-filled feedback form (the one the settings page's "contact us" opens)
                // opens when its URL is not empty. click_tutorial is logged either way.
                val formUrl = FeedbackUrlBuilder.buildFormUrl()
                if (formUrl.isNotEmpty()) {
                    // The cast happens only when the URL is not empty, so an empty URL never
                    // touches target.
                    val troubleshootActivity = target as TroubleshootActivity
                    ActivityNavigator.openFeedbackForm(troubleshootActivity, formUrl)
                }
                val bundle = Bundle()
                AnalyticsManager.logEvent("click_tutorial", bundle)
                EventLogger.logEvent(bundle, "click_tutorial")
            }

            else -> VideoPlayerView.onControlClicked(target as VideoPlayerView, view)
        }
    }
}
