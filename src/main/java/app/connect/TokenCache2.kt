package app.connect

import app.util6.JsonUtils
import app.util6.PreferenceStore

/**
 * Tokens live in memory. Every save rewrites the whole map under one preference key.
 */
object TokenCache2 {

    lateinit var preferences: PreferenceStore
    var tokenMap = LinkedHashMap<Any?, Any?>()

    fun getToken(uuid: String): String? {
        return tokenMap[uuid] as String?
    }

    fun saveToken(uuid: String, token: String) {
        // tokenMap is updated even if persisting fails. An unset preferences throws, and that is
        // caught here.
        try {
            tokenMap[uuid] = token
            val json = JsonUtils.toJson(tokenMap)
            if (json != null && json.isNotEmpty()) {
                preferences.putString("UNIVERSAL_CACHE_DEVICE", json)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
