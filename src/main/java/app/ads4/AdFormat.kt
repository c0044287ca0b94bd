package app.ads4

/** The ad formats the API offers. */
enum class AdFormat { BANNER, INTERSTITIAL, REWARDED }
