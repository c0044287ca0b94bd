package remote.market.config

import java.util.concurrent.CopyOnWriteArrayList

/**
 * One remote-config backend, such as ConfigManagerGP, with the listeners told of each fetch.
 */
abstract class ConfigManagerBase {
    private val listeners = CopyOnWriteArrayList<OnFetchResultListener>()
    private var configUpdateSuccess = false

    fun getListeners(): List<OnFetchResultListener> = listeners

    fun registerOnFetchResultListener(listener: OnFetchResultListener) {
        listeners.addIfAbsent(listener)
    }

    fun unregisterOnFetchResultListener(listener: OnFetchResultListener) {
        listeners.remove(listener)
    }

    fun setConfigUpdateSuccess(success: Boolean) {
        configUpdateSuccess = success
    }

    abstract fun getAll(): Map<String, String>

    abstract fun getBoolean(key: String): Boolean

    abstract fun getLong(key: String): Long

    abstract fun getString(key: String): String

    abstract fun manualRefreshConfig()
}
