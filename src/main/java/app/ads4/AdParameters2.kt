/*
 * Holds an ad's type, optional height, width and location, and impression depth, printed under the
 * name AdParameters.
 */
package app.ads4

data class AdParameters2(
    val adType: AdType,
    val height: Int?,
    val width: Int?,
    val location: String?,
    val impDepth: Int
) {
    override fun toString(): String =
        "AdParameters(adType=$adType, height=$height, width=$width, location=$location, impDepth=$impDepth)"
}
