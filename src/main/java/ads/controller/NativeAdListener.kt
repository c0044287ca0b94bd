/*
 * Bridges AdListener callbacks for a native ad to analytics, then to the caller's
 * NativeAdCallback. The owning NativeAdLoader maps each listener to its loaded ad and keeps
 * timestamps keyed by response id. onAdImpression records when the ad was shown, and onAdClosed
 * turns that into a display duration. onAdClicked reads a value from requestTimes. Each handler
 * logs only when an ad is mapped to this listener, but always forwards to the delegate afterwards.
 */
package ads.controller

import action.AnalyticsHolder
import android.os.Bundle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.util3.AndroidDataHelper

class NativeAdListener(
    val owner: NativeAdLoader,
    val delegate: NativeAdLoader.NativeAdCallback
) : AdListener() {
    override fun onAdClicked() {
        with(owner) {
            // If no ad is mapped to this listener, nothing is logged, but the delegate is still
            // called.
            val ad = nativeAds[this@NativeAdListener]
            if (ad != null) {
                // A missing entry gives 0, and only positive values are scaled and logged; for
                // example, 2,500,000 becomes 2.5.
                val start = requestTimes[ad.responseInfo?.responseId] ?: 0L
                val bundle = AndroidDataHelper.bundleOf("source", "11")
                bundle.putString(
                    "device_status",
                    ad.responseInfo?.mediationAdapterClassName ?: ""
                )
                // flag 8: divide by 1,000,000 and keep 6 decimal places
                if (start > 0L) bundle.putFloat(
                    "value",
                    AdRangeHelper.scaleValue(
                        8,
                        start
                    ).toFloat()
                )
                bundle.putString("cast_status", ad.responseInfo?.responseId ?: "")
                bundle.putString("status", "native")
                bundle.putString("device_info", adUnitId)
                bundle.putString(
                    "connect_fail_info",
                    (ad.responseInfo?.loadedAdapterResponseInfo?.adError?.code
                        ?: "").toString()
                )
                AnalyticsHolder.logEvent(bundle, "admob_ad_click")
                // The entry is removed after logging, so a second click on the same response logs
                // no value.
                requestTimes.remove(ad.responseInfo?.responseId)
            }
        }
        delegate.onAdClicked()
    }

    override fun onAdClosed() {
        with(owner) {
            val ad = nativeAds[this@NativeAdListener]
            if (ad != null) {
                // Ads without a response id share the empty-string key in responseTimes.
                val start = responseTimes[ad.responseInfo?.responseId ?: ""] ?: 0L
                val bundle = AndroidDataHelper.bundleOf("source", "12")
                bundle.putString(
                    "device_status",
                    ad.responseInfo?.mediationAdapterClassName ?: ""
                )
                bundle.putString("cast_status", ad.responseInfo?.responseId ?: "")
                // Duration runs from the impression time. An impression at 10,000 ms and a close
                // at 13,500 ms logs 3500.0. With no recorded impression, no duration is added.
                if (start > 0L) bundle.putDouble(
                    "ad_duration",
                    (System.currentTimeMillis() - start).toDouble()
                )
                AnalyticsHolder.logEvent(bundle, "admob_ad_close")
                // Removing the timestamp stops a later close from reusing it.
                responseTimes.remove(ad.responseInfo?.responseId ?: "")
            }
        }
        delegate.onAdClosed()
    }

    /**
     * Failures are logged with the loader's adUnitId, since no ad exists to describe.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        with(owner) {
            val bundle = Bundle()
            bundle.putString("source", "04")
            bundle.putString("device_status", "")
            bundle.putString("cast_status", "")
            bundle.putString("status", "native")
            bundle.putString("device_info", adUnitId)
            bundle.putString("connect_fail_info", adError.code.toString())
            AnalyticsHolder.logEvent(bundle, "admob_ad_load")
        }
        delegate.onAdFailedToLoad(adError)
    }

    override fun onAdImpression() {
        with(owner) {
            val ad = nativeAds[this@NativeAdListener]
            if (ad != null) {
                // This is the timestamp onAdClosed later subtracts from.
                responseTimes[ad.responseInfo?.responseId ?: ""] = System.currentTimeMillis()
                val bundle = Bundle()
                bundle.putString("source", "10")
                bundle.putString(
                    "device_status",
                    ad.responseInfo?.mediationAdapterClassName ?: ""
                )
                bundle.putString("status", "native")
                bundle.putString("device_info", adUnitId)
                bundle.putString(
                    "connect_fail_info",
                    (ad.responseInfo?.loadedAdapterResponseInfo?.adError?.code
                        ?: "").toString()
                )
                AnalyticsHolder.logEvent(bundle, "admob_ad_show")
            }
        }
        delegate.onAdImpression()
    }

    override fun onAdOpened() {
        // Opening is forwarded without any logging.
        delegate.onAdOpened()
    }
}
