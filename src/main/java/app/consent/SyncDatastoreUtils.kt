package app.consent

import action.AppResources
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import app.actions.ActivityFunction0
import kotlin.Function1 as ResultCallback2
import com.dalvevan.universal.remote.UniversalApplication
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

object SyncDatastoreUtils {
    // init at Application
    var dataStore: DataStore<Preferences>? = null

    /**
     * Must run before any read. Until then, readLongValue sees a null store and reports 0.
     */
    fun init(application: UniversalApplication) {
        dataStore = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(AppResources(5)),
            migrations = emptyList(),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = ActivityFunction0(application, 9) as () -> File
        )
    }

    suspend fun readLongValue(key: Preferences.Key<Long>, callBack: ResultCallback2<Long, *>) {
        // Read errors become empty preferences, so a failed read or a missing key reports 0
        // instead of throwing. first() takes only the current snapshot.
        val v = dataStore?.data?.catch { exception ->
            emit(emptyPreferences())
        }?.first()?.get(key)

        callBack(v ?: 0)
    }
}
