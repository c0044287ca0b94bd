package remote.market.config

import remote.market.google.config.ConfigManagerGP

/**
 * The app's remote-config entry point over Firebase Remote Config. There is no defaults file, so
 * a key the server has not sent reads as false, 0 or "".
 */
object ConfigManager {
    private val manager: ConfigManagerBase by lazy { ConfigManagerGP(0) }

    fun getBoolean(key: String): Boolean = manager.getBoolean(key)

    fun getLong(key: String): Long = manager.getLong(key)

    fun getString(key: String): String = manager.getString(key)

    fun registerOnFetchResultListener(listener: OnFetchResultListener) {
        manager.registerOnFetchResultListener(listener)
    }

    fun unregisterOnFetchResultListener(listener: OnFetchResultListener) {
        manager.unregisterOnFetchResultListener(listener)
    }
}
