/*
 * Serves values from Firebase Remote Config through the ConfigManagerBase contract. Construction
 * applies the XML defaults when xmlId is positive and starts an asynchronous fetch-and-activate.
 * Its outcome is recorded with setConfigUpdateSuccess and passed to the listeners, and
 * manualRefreshConfig repeats the same fetch.
 */
package remote.market.google.config

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import remote.market.config.ConfigManagerBase

class ConfigManagerGP(xmlId: Int) : ConfigManagerBase() {
    private var remoteConfig: FirebaseRemoteConfig

    init {
        remoteConfig = Firebase.remoteConfig
        // Zero or negative ids skip the XML defaults, so keys with no value fall back to the
        // library's static defaults.
        if (xmlId > 0) {
            remoteConfig.setDefaultsAsync(xmlId)
        }
        fetchRemoteConfig()
    }

    private fun fetchRemoteConfig()  {
        // Only listeners returned by getListeners when the task completes are told the result.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            setConfigUpdateSuccess(task.isSuccessful)
            for (listener in getListeners()) {
                listener.onFetchResult(task.isSuccessful)
            }
        }
    }

    override fun getAll(): Map<String, String> {
        val map = HashMap<String, String>()
        val config = remoteConfig.all
        // Each value is converted with asString, so booleans and numbers come back as text.
        for ((key, value) in config) {
            map[key] = value.asString()
        }
        return map
    }

    override fun getBoolean(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }

    override fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }

    override fun getString(key: String): String {
        // strip control and other invisible characters
        return remoteConfig.getString(key).replace(Regex("\\p{C}"), "")
    }

    override fun manualRefreshConfig() {
        fetchRemoteConfig()
    }
}
