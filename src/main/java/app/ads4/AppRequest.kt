package app.ads4

/**
 * Equality and hashCode include the var fields, so changing them alters both.
 */
data class AppRequest(
    val id: Int,
    val location: String,
    var bidResponse: String?,
    var bannerData: AdUnitBannerData? = null,
    var adUnit: AdUnit? = null,
    var isTrackedCache: Boolean = false,
    var isTrackedShow: Boolean = false
) {
    /** Set once the request has been sent. */
    var requested: Boolean = false
}
