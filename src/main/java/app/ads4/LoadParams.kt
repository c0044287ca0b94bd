/*
 * Holds a load request's parameters, which are the app request and optional banner height and
 * width, plus a loadState chain attached to each instance.
 */
package app.ads4

class LoadParams(val appRequest: AppRequest,
                 val bannerHeight: Int?,
                 val bannerWidth: Int?) {
    val loadState = JsonTransformChain()
    /**
     * Equality and hashCode use only the request and banner sizes, so params that differ only in
     * loadState compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadParams) return false

        if (appRequest != other.appRequest) return false
        if (bannerHeight != other.bannerHeight) return false
        if (bannerWidth != other.bannerWidth) return false

        return true
    }

    // Cache requests are always hashed as isCacheRequest = true
    override fun hashCode(): Int =
        ((appRequest.hashCode() * 31 + true.hashCode()) * 31 +
            (bannerHeight?.hashCode() ?: 0)) * 31 +
            (bannerWidth?.hashCode() ?: 0)

    override fun toString(): String =
        "LoadParams(appRequest=$appRequest, isCacheRequest=true, bannerHeight=$bannerHeight, bannerWidth=$bannerWidth)"
}
