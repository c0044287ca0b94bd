package app.ads4

import ads.display.AdApiListener
import ads.display.AdDisplayable
import ads.display.InterstitialAd2
import ads.display.RewardedAd

internal class AdTypeResolver(private val uiPoster: UiPoster) {
    fun resolveAdType(adDisplayable: AdDisplayable): String {

        // This `when` has no else branch, so it compiles only while AdDisplayable is sealed. The
        // result is the enum constant's name.
        return when (adDisplayable) {
            is InterstitialAd2 -> AdType.Interstitial.name
            is RewardedAd -> AdType.Rewarded.name
            is AdApiListener -> AdType.Banner.name
        }
    }
}
