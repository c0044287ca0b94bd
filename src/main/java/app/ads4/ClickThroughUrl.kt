/*
 * Holds a click-through URL and an optional dismiss flag, printed with the CBUrl label.
 */
package app.ads4

data class ClickThroughUrl(val url: String, val shouldDismiss: Boolean?) {
    override fun toString(): String {
        return "CBUrl(url=$url, shouldDismiss=$shouldDismiss)"
    }
}
