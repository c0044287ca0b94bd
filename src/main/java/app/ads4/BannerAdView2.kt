/*
 * Banner ad built on BaseAd. Once a Context is ready, it sizes the BannerLayout in pixels from its
 * dp dimensions. On show, it checks the AdApi in a fixed order and either posts a failure, retry
 * or queued task to the UI poster or shows the ad. Results go through the BannerListenerForwarder,
 * and the ContextTask doubles as the listener that createListener returns.
 */
package app.ads4

import ads.display.BannerLayout
import ads.display.AdDisplayable
import app.ads4.SdkErrors.AdApiError
import ads.listener.ExtendedAdListener
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

internal class BannerAdView2(
    api: AdApi,
    listener: ExtendedAdListener,
    banner: BannerLayout,
    dependencyContainer: DependencyContainer
) : BaseAd(
    banner,
    api,
    listener,
    dependencyContainer,
    config = AdConfig(AdFormat.BANNER)
) {
    val callback: BannerListenerForwarder = BannerListenerForwarder(this)
    val clickHandler: ContextTask = ContextTask(this)

    override val isVisible: Boolean
        get() = adOptions.hasRenderData()

    override fun createListener(): BannerStateHolder = clickHandler

    override fun onContextReady(context: Context) {
        val banner = adData as BannerLayout
        // Existing layout params are kept as they are; only missing ones get wrap-content,
        // horizontally centered defaults, whose width and height are overwritten just below.
        if (banner.layoutParams == null) {
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            banner.layoutParams = layoutParams
        }

        // Ensure we can convert from DPs to Pixels
        val metrics = banner.resources.displayMetrics

        // Ensures the view has explicit height and width
        banner.layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            banner.bannerWidth.toFloat(),
            metrics
        ).toInt()

        // For example, a bannerHeight of 50 at density 2.0 gives 100 pixels, and toInt drops any
        // fraction.
        banner.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            banner.bannerHeight.toFloat(),
            metrics
        ).toInt()
    }

    override fun performShow(): AdDisplayable {
        val api = adOptions as AdApi
        val ad = adData as BannerLayout
        val forwarder = callback

        // The branches are tried in order, so a config failure wins over a request-state retry,
        // which wins over queuing for missing render data. Every branch returns adData.
        return when {
            api.cannotShow(ad.location) -> {
                api.uiPoster.schedule(ShowAdFailureTask(forwarder, ad))
                api.reportInvalidConfig(
                    AdRequestState.Secondary.FINISH_FAILURE,
                    AdType.Banner.BANNER,
                    ad.location
                )
                adData
            }
            // The let sees null when there is no request state or status, and it counts that as
            // success, so only an explicit false schedules a retry.
            !api.requestState.get()?.status?.isSuccess.let { it == null || it == true } -> {
                api.uiPoster.schedule(ShowAdRetryTask(forwarder, ad))
                adData
            }
            !api.hasRenderData() -> {
                api.uiPoster.schedule(ShowAdQueuedTask(forwarder, ad))
                adData
            }
            else -> {
                api.showAd(ad, forwarder)
                adData
            }
        }
    }

    /**
     * Hiding is reported to the session as a request that carries a SESSION_NOT_STARTED error, on
     * a call built from null and adData.
     */
    override fun hideAd() {
        adSession.requestAd(
            AdApiCall(null, adData),
            AdApiError(AdApiError.Code.SESSION_NOT_STARTED)
        )
    }
}
