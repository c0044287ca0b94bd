package action

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * Corruption handler of the app's preferences DataStore: a file that cannot be read is replaced by
 * empty preferences.
 */
class AppResources(@JvmField val kind: Int) : (CorruptionException) -> Preferences {
    override fun invoke(exception: CorruptionException): Preferences = emptyPreferences()
}
