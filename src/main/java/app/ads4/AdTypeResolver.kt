package app.ads4

import ads.display.BannerLayout
import ads.display.AdDisplayable
import ads.display.InterstitialAd2
import ads.display.RewardedAd

class AdTypeResolver(val uiPoster: Scheduler) {
    fun resolveAdType(adDisplayable: AdDisplayable): String {

        // The result is the ad type's name; an ad of no known type gives "Unknown".
        return when (adDisplayable) {
            is InterstitialAd2 -> AdType.Interstitial2.INTERSTITIAL.name
            is RewardedAd -> AdType.Rewarded.REWARDED.name
            is BannerLayout -> AdType.Banner.BANNER.name
            else -> "Unknown"
        }
    }

    companion object {
        /** How logs name an ad: its type, then its location. */
        fun describe(resolver: AdTypeResolver?, ad: AdDisplayable): String =
            "${resolver?.resolveAdType(ad) ?: "Unknown"} ad with location: ${ad.location}"
    }
}
