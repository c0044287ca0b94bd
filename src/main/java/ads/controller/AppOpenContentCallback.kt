/*
 * Logs analytics for an app-open ad's full-screen lifecycle and keeps AppOpenState in step with
 * it. A show stores a timestamp under the response ID, and dismissal reads and removes it to
 * report how long the ad stayed up. A click reads and removes the paid value that
 * PaidEventListener stored under the same ID. Each event then passes control to the matching
 * optional caller callback.
 */
package ads.controller

import action.AnalyticsHolder
import android.os.Bundle
import app.ads3.AppOpenAdManager.OnClickCallback
import app.ads3.AppOpenAdManager.OnClosedCallback
import app.ads3.AppOpenAdManager.OnShownCallback
import app.util3.AndroidDataHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.ResponseInfo

class AppOpenContentCallback(
    val state: AppOpenState,
    val responseInfo: ResponseInfo,
    val onClosed: OnClosedCallback?,
    val onShown: OnShownCallback?,
    val onClicked: OnClickCallback?
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        // A value exists only if a paid event for this response arrived earlier; otherwise it is 0
        // and the value field is left out.
        val valueMicros = state.valueMicrosByResponse[responseInfo.responseId] ?: 0L

        AnalyticsHolder.logEvent(
            bundle = AndroidDataHelper.bundleOf("source", "11").apply {
                putString("device_status", responseInfo.mediationAdapterClassName ?: "")
                if (valueMicros > 0) {
                    putFloat("value", AdRangeHelper.scaleValue(8, valueMicros).toFloat())
                }
                putString("cast_status", responseInfo.responseId ?: "")
                putString("status", "OpenApp")
                putString("device_info", state.deviceInfo)
                putString("connect_fail_info", responseInfo.loadedAdapterResponseInfo?.adError?.message ?: "")
            },
            eventName = "admob_ad_click"
        )

        // Removing the entry means a second click on the same response reports no value.
        state.valueMicrosByResponse.remove(responseInfo.responseId)
        onClicked?.invoke()
    }

    override fun onAdDismissedFullScreenContent() {
        // Clearing the ad means the next show needs a fresh load.
        state.ad = null
        state.isShowing = false

        // Uses the same empty-string fallback key as onAdShowedFullScreenContent, so the lookup
        // matches the stored timestamp.
        val showTimestamp = state.showTimeByResponse[responseInfo.responseId ?: ""] ?: 0L

        AnalyticsHolder.logEvent(
            bundle = AndroidDataHelper.bundleOf("source", "12").apply {
                putString("device_status", responseInfo.mediationAdapterClassName ?: "")
                putString("cast_status", responseInfo.responseId ?: "")
                // Example: shown at 1,000 ms and dismissed at 31,000 ms gives an ad_duration of
                // 30000.0. With no stored timestamp, the field is omitted.
                if (showTimestamp > 0) {
                    putDouble("ad_duration", (System.currentTimeMillis() - showTimestamp).toDouble())
                }
            },
            eventName = "admob_ad_close"
        )

        state.showTimeByResponse.remove(responseInfo.responseId ?: "")
        // onClosed receives true after a dismissal and the AdError after a show failure.
        onClosed?.invoke(true)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // An ad that reports it was already shown cannot be reused, so it is dropped from state.
        // Other failures keep it for a later attempt.
        if (error.message.contains("ad has already been shown", ignoreCase = true)) {
            state.ad = null
        }

        // Failures are logged under the same event name as successful shows and carry the error
        // code in place of an adapter message.
        AnalyticsHolder.logEvent(
            bundle = Bundle().apply {
                putString("source", "10")
                putString("device_status", "")
                putString("status", "OpenApp")
                putString("device_info", state.deviceInfo)
                putString("connect_fail_info", error.code.toString())
            },
            eventName = "admob_ad_show"
        )
        onClosed?.invoke(error)
    }

    override fun onAdShowedFullScreenContent() {
        state.isShowing = true
        state.showTimeByResponse[responseInfo.responseId ?: ""] = System.currentTimeMillis()

        AnalyticsHolder.logEvent(
            bundle = Bundle().apply {
                putString("source", "10")
                putString("device_status", responseInfo.mediationAdapterClassName ?: "")
                putString("status", "OpenApp")
                putString("device_info", state.deviceInfo)
                putString("connect_fail_info", responseInfo.loadedAdapterResponseInfo?.adError?.message ?: "")
            },
            eventName = "admob_ad_show"
        )
        onShown?.invoke()
    }
}
