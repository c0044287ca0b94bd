/*
 * Holds a banner's text, which is empty by default, as a value-equal data class.
 */
package remote.model

data class BannerItem(val bannerText: String = "")
