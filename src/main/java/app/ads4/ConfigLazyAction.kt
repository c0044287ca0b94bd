/*
 * Lazy-initializer callback: switch 0 reads the holder's preferences as TrackingPreferences, and
 * any other id yields Unit.
 */
package app.ads4

internal class ConfigLazyAction(private val owner: Any, private val switchId: Int) : () -> Any {
    override fun invoke(): Any {
        return when (switchId) {
            0 -> (owner as ConfigHolder).preferences.value as TrackingPreferences
            else -> Unit
        }
    }
}
