package action

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * The sync DataStore's corruption handler (kind 5): a file that can't be read starts over empty,
 * so the stored values read as missing instead of failing.
 */
class AppResources(@JvmField val kind: Int) : (CorruptionException) -> Preferences {
    override fun invoke(p1: CorruptionException): Preferences = emptyPreferences()
}
