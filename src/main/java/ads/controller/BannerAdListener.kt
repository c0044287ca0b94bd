/*
 * Relays the Google Mobile Ads events of one banner AdView to a Boolean result callback and to
 * analytics events. A successful load reports true and a failed load reports false, and each logs
 * "admob_ad_load". Clicks and impressions log their own events, each with a different "source"
 * code. A click reads the request start time stored in the session under the ad's response id and
 * then removes it, so each response's timing is reported at most once.
 */
package ads.controller

import action.AnalyticsHolder
import android.util.Log
import androidx.core.os.bundleOf
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    private val resultCallback: (Boolean) -> Unit,
    private val session: BannerAdLoader,
    private val adView: AdView,
    private val sessionCallback: BannerAdLoader.BannerLoadCallback,
    private val needReuse: Boolean,
) : AdListener() {

    override fun onAdClicked() {
        sessionCallback.onLoaded()
        // A missing entry, including when there is no response info, gives 0L, which leaves out
        // the "value" field below.
        val startTime = session.requestTimes[adView.responseInfo?.responseId] ?: 0L
        val bundle = bundleOf(
            "source" to "11",
            "device_status" to (adView.responseInfo?.mediationAdapterClassName ?: ""),
            "cast_status" to (adView.responseInfo?.responseId ?: ""),
            "status" to "banner",
            "device_info" to session.adUnitId,
            "connect_fail_info" to
                    (adView.responseInfo?.loadedAdapterResponseInfo?.adError?.code ?: "").toString(),
        )
        // Only a recorded request time adds "value", which is the result of
        // AdRangeHelper.scaleValue with the fixed first argument 8.
        if (startTime > 0L) {
            bundle.putFloat("value", AdRangeHelper.scaleValue(8, startTime).toFloat())
        }
        AnalyticsHolder.eventLogger?.logEvent(bundle, "admob_ad_click")
        // Removing the entry after logging means a later click on the same response logs without
        // "value".
        session.requestTimes.remove(adView.responseInfo?.responseId)
    }

    override fun onAdClosed() = Unit

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("BannerAdController", "onAdFailedToLoad adError=${adError.message}", null)
        // The result callback runs before the event is logged, so callers hear of the failure even
        // when no eventLogger is set.
        resultCallback.invoke(false)
        // Uses the same "source" and event name as a successful load, but with empty adapter and
        // response fields and the load error's code.
        val bundle = bundleOf(
            "source" to "04",
            "device_status" to "",
            "cast_status" to "",
            "status" to "banner",
            "device_info" to session.adUnitId,
            "connect_fail_info" to adError.code.toString(),
        )
        AnalyticsHolder.eventLogger?.logEvent(bundle, "admob_ad_load")
    }

    override fun onAdImpression() {
        sessionCallback.onFailed()
        val bundle = bundleOf(
            "source" to "10",
            "device_status" to (adView.responseInfo?.mediationAdapterClassName ?: ""),
            "status" to "banner",
            "device_info" to session.adUnitId,
            "connect_fail_info" to
                    (adView.responseInfo?.loadedAdapterResponseInfo?.adError?.code ?: "").toString(),
        )
        AnalyticsHolder.eventLogger?.logEvent(bundle, "admob_ad_show")
    }

    override fun onAdLoaded() {
        resultCallback.invoke(true)
        // The mediation group name goes out as a separate event, ahead of the detailed load event.
        AnalyticsHolder.eventLogger?.logEvent(
            bundleOf("source" to AdRangeHelper.getMediationGroupName(adView.responseInfo)),
            "user_ad_request_admob_mediation_info"
        )

        val bundle = bundleOf(
            "source" to "04",
            "device_status" to (adView.responseInfo?.mediationAdapterClassName ?: ""),
            "cast_status" to (adView.responseInfo?.responseId ?: ""),
            "status" to "banner",
            "device_info" to session.adUnitId,
            "connect_fail_info" to
                    (adView.responseInfo?.loadedAdapterResponseInfo?.adError?.code ?: "").toString(),
            "ad_response_latency" to
                    (adView.responseInfo?.loadedAdapterResponseInfo?.latencyMillis ?: 0L).toDouble(),
        )
        AnalyticsHolder.eventLogger?.logEvent(bundle, "admob_ad_load")
    }

    override fun onAdOpened() = Unit
}
