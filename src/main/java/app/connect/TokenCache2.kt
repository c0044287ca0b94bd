package app.connect

import app.util6.JsonUtils2
import app.util6.PreferenceStore

/**
 * Tokens live in memory. Every save rewrites the whole map under one preference key.
 */
object TokenCache2 {

    lateinit var spUtils: PreferenceStore
    var tokenMap = mutableMapOf<String, String>()

    fun getToken(uuid: String): String? {
        return tokenMap[uuid]
    }

    fun saveToken(uuid: String, token: String) {
        // tokenMap is updated even if persisting fails. An unset spUtils throws, and that is
        // caught here.
        try {
            tokenMap[uuid] = token
            val json = JsonUtils2.toJson(tokenMap)
            if (json != null && json.isNotEmpty()) {
                spUtils.putString("UNIVERSAL_CACHE_DEVICE", json)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
