/*
 * Bundles a URL with its click parameters and a user-gesture flag.
 */
package app.ads4

data class UrlArgs(
    val url: String,
    val clickPreference: ClickParams,
    val userGesture: Boolean
)
