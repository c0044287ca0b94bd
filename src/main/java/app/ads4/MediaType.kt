package app.ads4

/** How an ad is placed, as reported to open measurement. */
enum class MediaType { BANNER, INTERSTITIAL, INTERSTITIAL_VIDEO, INTERSTITIAL_REWARD_VIDEO }
