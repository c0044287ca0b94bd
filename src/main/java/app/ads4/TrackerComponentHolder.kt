/*
 * Lazily assembles one ConsentManager on the first getConfig call, from an EventStore over secure
 * preferences and the tracker plus two wrappers over the default shared preferences. Both wrappers
 * read the default preferences from the same context, and the GPP SID stored there is read once
 * during assembly.
 */
package app.ads4

import android.preference.PreferenceManager
import animation.MediaUtils

class TrackerComponentHolder(
    androidComponent: ComponentProvider,
    trackerComponent: ArgsProvider
) : ConsentProvider {
    private val trackerLazy = lazy {
        val preferences = androidComponent.getSecurePreferences()
        val tracker = trackerComponent.getTracker()
        val eventStore = EventStore(preferences, tracker)
        val trackerCallback = ScopedEventTracker(eventStore, tracker)
        val repository = ConsentStore(eventStore)
        val context = MediaUtils(0)
        val servicesErrorHandler = CacheHolder(eventStore)
        // These lazies are declared further down, which works because this block runs only on the
        // first getConfig, after the constructor has initialised every field.
        val consentRequestCallback = sharedPrefsLazy.value
        val consentSyncDataStore = preferenceStoreLazy.value
        // Resolves the GPP SID up front; the value itself is not passed on
        gppSidLazy.value
        ConsentManager(
            trackerCallback,
            repository,
            context,
            servicesErrorHandler,
            consentRequestCallback,
            consentSyncDataStore
        ).also { it.whitelist = AdRequestState.Whitelist(null) }
    }
    private val sharedPrefsLazy = lazy {
        PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(androidComponent.getContext()))
    }
    private val preferenceStoreLazy = lazy {
        IabStorage(PreferenceManager.getDefaultSharedPreferences(androidComponent.getContext()))
    }

    private val gppSidLazy = lazy {
        // Null when the key is absent; evaluated at most once.
        preferenceStoreLazy.value.prefs.getString("IABGPP_GppSID", null)
    }
    override fun getConfig(): ConsentManager = trackerLazy.value
}
