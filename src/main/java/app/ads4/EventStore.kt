package app.ads4

import android.content.SharedPreferences
import app.ads.config.KeyedProvider

/**
 * The consent entries (gdpr, us_privacy, coppa, lgpd, ...) by title, shared by the consent manager's
 * store and cache; kept with the SDK preferences and the tracker that reports on them.
 */
class EventStore(val preferences: SharedPreferences, val tracker: SessionFilter) {
    @JvmField
    val entries = HashMap<String, KeyedProvider>()
}
