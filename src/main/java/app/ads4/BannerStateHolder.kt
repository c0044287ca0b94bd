package app.ads4

/** Events of an ad's container; those an ad type has no use for do nothing. */
interface BannerStateHolder {
    fun onAdImpression()

    fun onReady() {}

    fun onDismiss() {}
}
