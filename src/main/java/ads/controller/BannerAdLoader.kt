/*
 * Loads banners into an AdView. The first call on a view sets its ad unit, adaptive size, ad
 * listener and paid listener. After that, each call builds a request with optional custom
 * targeting and a collapsible extra, loads it and logs a request event. The BannerAdLoader
 * instance supplies the ad unit ID and is passed to both listeners.
 */
package ads.controller

import action.AnalyticsHolder
import app.vast.merge.BannerPaidListener
import bundles.BundleFactory
import kotlin.Function2 as BinaryFunction
import kotlin.Function1 as ResultCallback2
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.ResponseInfo
import pairs.KeyValuePair

class BannerAdLoader(
    val adUnitId: String
) {
    val requestTimes: HashMap<String, Long> = HashMap()

    /**
     * Subclasses must handle failure; overriding success is optional because onLoaded defaults to
     * a no-op.
     */
    abstract class BannerLoadCallback {
        abstract fun onFailed()

        open fun onLoaded() {}
    }

    companion object {
        /**
         * 加载自适应横幅广告。
         */
        fun load(
            adLoader: BannerAdLoader,
            adView: AdView,
            adSize: AdSize? = null,
            paidEventListener: BinaryFunction<AdValue, ResponseInfo?, Unit>,
            loadCallback: BannerLoadCallback,
            showCallback: ResultCallback2<Boolean, Unit>,
            isCache: Boolean = false,
            collapsible: Boolean? = null
        ) {
            // 正在加载中则不重复请求
            if (adView.isLoading) return

            // AdView 尚未配置广告单元时，设置广告单元、尺寸和监听器
            if (adView.adUnitId.isNullOrEmpty()) {
                // Configuration runs only while the view has no ad unit. Later calls reuse the
                // listeners from the first call, and their callbacks, size and isCache arguments
                // have no effect.
                adView.adUnitId = adLoader.adUnitId
                val adSized = adSize ?: run {
                    val context = adView.context
                    // Converts screen width from pixels to dp. Example: 1080 px at density 2.625
                    // gives 411 dp after truncation.
                    val adWidth =
                        (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
                }
                adView.setAdSize(adSized)
                adView.adListener = BannerAdListener(
                    sessionCallback = loadCallback,
                    session = adLoader,
                    adView = adView,
                    resultCallback = showCallback,
                    needReuse = isCache
                )
                adView.setOnPaidEventListener(BannerPaidListener(adLoader, adView, paidEventListener))
            }

            //开始加载广告
            val entry = AdRangeHelper.instance.getStoredValue("banner")
            val targetKey = entry.first
            // An empty stored key means the request carries no custom targeting.
            val requestBuilder = if (targetKey.isEmpty()) {
                AdRequest.Builder()
            } else {
                AdRequest.Builder().addCustomTargeting(targetKey, entry.second)
            }
            // 如果有折叠参数，则添加
            collapsible?.let { collapse ->
                val collapsibleValue = if (collapse) "top" else "bottom"
                val bundle = BundleFactory.fromPairs(
                    KeyValuePair("collapsible", collapsibleValue)
                )
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
            }
            adView.loadAd(requestBuilder.build())
            // The request event is logged for every call that gets past the isLoading check,
            // before the load result is known.
            AnalyticsHolder.logEvent(
                BundleFactory.fromPairs(
                    KeyValuePair("source", "03"),
                    KeyValuePair("status", "banner")
                ), "admob_ad_request"
            )
        }
    }
}
