/*
 * Requests native ads for one ad unit. Each request optionally carries a custom targeting pair
 * taken from a stored "native" value. The caller's NativeAdCallback is handed to both a
 * NativeAdListener and an EventStoreWriter, and each of them also receives this loader. The
 * loader's maps are public state that those helpers can reach. After the load is started, an
 * "admob_ad_request" event with source "03" is logged, so it records the request and not its
 * outcome.
 */
package ads.controller

import action.AnalyticsHolder
import android.app.Activity
import androidx.core.os.bundleOf
import app.storage.EventStoreWriter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class NativeAdLoader(val adUnitId: String) {
    val nativeAds = HashMap<AdListener, NativeAd>()
    val requestTimes = HashMap<String, Long>()
    val responseTimes = HashMap<String, Long>()

    fun loadNativeAd(context: Activity, callback: NativeAdCallback) {
        val customTargeting = AdRangeHelper.getStoredValue("native")
        // An empty key means no targeting; otherwise the pair's first item is the key and the
        // second is the value.
        val request = if (customTargeting.first.isEmpty()) {
            AdRequest.Builder().build()
        } else {
            AdRequest.Builder()
                .addCustomTargeting(customTargeting.first, customTargeting.second)
                .build()
        }

        // One listener instance is passed to both the native ad handler and withAdListener, which
        // matches the AdListener keys of nativeAds.
        val adListener = NativeAdListener(this, callback)
        AdLoader.Builder(context, adUnitId)
            .forNativeAd(
                EventStoreWriter(
                    this,
                    adListener,
                    callback
                )
            )
            .withAdListener(adListener)
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                    .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
                    .build()
            )
            .build()
            .loadAd(request)

        // Logged as soon as loadAd is called, before any success or failure arrives.
        AnalyticsHolder.logEvent(
            bundleOf(
                "source" to "03",
                "status" to "native",
            ),
            "admob_ad_request"
        )
    }

    /**
     * Implemented by callers to receive load results, paid events and user interaction for native
     * ads.
     */
    interface NativeAdCallback {
        fun onNativeAdLoaded(nativeAd: NativeAd)
        fun onAdFailedToLoad(error: LoadAdError)
        fun onPaidEvent(adValue: AdValue, responseInfo: ResponseInfo?)
        fun onAdClicked()
        fun onAdImpression()
        fun onAdOpened()
        fun onAdClosed()
    }
}
