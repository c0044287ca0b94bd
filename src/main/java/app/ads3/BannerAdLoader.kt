package app.ads3

import android.app.Activity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.ResponseInfo
import ads.controller.BannerAdLoader as BannerUnit

/**
 * Loads a screen's banner into its AdView from the ad unit of the banner type, while ads are on.
 * onLoaded is told whether the banner is shown, onFailed when a load fails, onPaid each paid event.
 */
object BannerAdLoader {

    enum class BannerType {
        GENERAL,
        GENERAL_TWO,
        REMOTE,
    }

    fun loadBanner(
        activity: Activity,
        adView: AdView,
        adType: BannerType,
        onLoaded: Function1<Boolean, *>? = null,
        onFailed: Function0<*>? = null,
        onPaid: Function2<AdValue, ResponseInfo?, *>? = null,
    ) {
        if (activity.isFinishing || !AdManager.isAdsEnabled()) {
            onLoaded?.invoke(false)
            return
        }
        val unit = when (adType) {
            BannerType.GENERAL -> AdManager.generalBannerAdUnit
            BannerType.GENERAL_TWO -> AdManager.generalBannerAdUnitSecondary
            BannerType.REMOTE -> AdManager.remoteBannerAdUnit
        }
        BannerUnit.load(
            unit,
            adView,
            paidEventListener = { value, info -> onPaid?.invoke(value, info) },
            loadCallback = object : BannerUnit.BannerLoadCallback() {
                override fun onFailed() {
                    onFailed?.invoke()
                }
            },
            showCallback = { shown -> onLoaded?.invoke(shown) },
        )
    }
}
