package app.ads4

import ads.config.AdConfigProvider

/**
 * What a show request tells the server: the shown ad, where it was shown, the download state of
 * its video (-1 without one), its ad type and its config.
 */
data class AdRequestSettings(
    val adId: String?,
    val location: String,
    val videoCached: Int,
    val type: String,
    val adConfig: AdConfigProvider?,
)
