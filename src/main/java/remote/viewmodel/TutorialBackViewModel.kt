/*
 * Holds the tutorial's Compose state and tracks back clicks on its pages. Each click before the
 * last step logs an analytics event with the time since the previous click, then advances
 * tutorialStep. On step 1 without Wi-Fi, it logs a no_wifi event, runs the callback and stays on
 * the step instead. lastClickTime is reset after each handled click, so later durations measure
 * the gap between clicks.
 */
package remote.viewmodel

import android.os.Bundle
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.nativead.NativeAd
import app.device.task.UniversalDeviceControl
import app.eventlog.EventLogger
import app.purchase.SubscriptionManager
import remote.market.analytics.AnalyticsManager
import app.consent.DeviceFeatureHelper

/**
 * 教程ViewModel
 */
class TutorialBackViewModel : ViewModel(){
    /**
     * Steps run from 0 to 3. Back clicks advance only up to 3.
     */
    val maxSteps: Int=4
    val tutorialStep = mutableIntStateOf(0)
    // The device page: 1 once a device was found, and how many were found last.
    val deviceFound = mutableIntStateOf(0)
    // The onboarding offer: prices read when the pages start, where the offer was opened from (1 the
    // offer popup), and 1 while the purchase flow is being opened.
    val yearPrice = mutableStateOf("")
    val weekPrice = mutableStateOf("")
    val subscribeSource = mutableIntStateOf(0)
    val brandState = mutableIntStateOf(0)
    var deviceCount = 0
    // 状态记录
    var lastClickTime = System.currentTimeMillis()

    // 上一次用户点击状态
    var lastStatus = ""

    val nativeAdLiveData = MutableLiveData<NativeAd>()
    /**
     * The listener keeps a reference to this model and posts into its nativeAdLiveData.
     */
    val nativeAdListener = TutorialAdListener(this)
    /**
     * Starts false, meaning not loading.
     */
    val loadingLiveData = MutableLiveData(false)

    // 每步的状态变量
    var stepCount: Int = 0
    val stepAnimState = mutableIntStateOf(0)
    val stepAnimOffset = mutableIntStateOf(0)
    val stepTitleState = mutableStateOf("")
    val stepSubtitleState = mutableStateOf("")
    val stepProgressState = mutableIntStateOf(0)
    val stepAlphaState = mutableIntStateOf(1)

    fun onBackClicked(callback :()->Unit) {
        val currentStep: Int = tutorialStep.intValue
        // With maxSteps 4, clicks on steps 0 to 2 are handled. A click on step 3 does nothing and
        // logs nothing.
        if (currentStep < maxSteps - 1) {
            // Milliseconds since the previous click. On the first click lastClickTime is the time
            // the tutorial started, so this is the time spent before the first click.
            val duration = System.currentTimeMillis() - lastClickTime
            // The Wi-Fi check only changes anything on step 1; on other steps the click goes on to
            // advance as usual.
            if (!UniversalDeviceControl.isWifiReady()) {
                // WIFI 未连接
                if (currentStep == 1){
                    val bundle: Bundle = bundleOf(
                        Pair("duration",duration),
                        Pair("status","no_wifi"),
                        Pair("user_status",DeviceFeatureHelper.describeDurationBucket(duration))
                    )
                    AnalyticsManager.logEvent("tutorial_two_click_back_progress", bundle)
                    EventLogger.logEvent(bundle, "tutorial_two_click_back_progress")
                    lastStatus = "no_wifi"
                    if (SubscriptionManager.shouldRemoveAds()) {
                        callback.invoke()
                    } else {
                        callback.invoke()
                    }
                    lastClickTime = System.currentTimeMillis()
                    return
                }
            }
            // Reports before incrementing, so the event names the step being left. For example, a
            // click on step 0 logs tutorial_one_click_back_continue and moves to step 1.
            reportBackEvent()
            tutorialStep.intValue = currentStep+1
            lastClickTime = System.currentTimeMillis()
        }
    }

    fun reportBackEvent(){
        // Must run before onBackClicked resets lastClickTime, or the duration would be near zero.
        val duration = System.currentTimeMillis() - lastClickTime
        val bundle: Bundle = bundleOf(
            Pair("duration",duration),
            Pair("user_status",DeviceFeatureHelper.describeDurationBucket(duration))
        )
        val currentStep = tutorialStep.intValue
        var event: String
        when(currentStep){
            0 -> event= "tutorial_one_click_back_continue"
            1 -> {
                val bundle2: Bundle = bundleOf(
                    Pair("status","wifi")
                )
                // Uses the same event name as the no-Wi-Fi branch, so the two cases are told apart
                // only by the status value.
                bundle.putAll(bundle2)
                event= "tutorial_two_click_back_progress"
            }
            2 -> event= "tutorial_three_back_con_later_success"
            3 -> event= "tutorial_four_click_back"
            else -> event="error"
        }

        // The same bundle goes to both analytics and the event log.
        AnalyticsManager.logEvent(event, bundle)
        EventLogger.logEvent(bundle, event)
    }
}
