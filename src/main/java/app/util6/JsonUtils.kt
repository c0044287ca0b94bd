/*
 * Holds one shared Gson instance. toJson serializes a map with it and returns null after printing
 * the stack trace if serialization throws.
 */
package app.util6

import com.google.gson.Gson

/**
 * json 工具
 *
 */
object JsonUtils {

    private val gson: Gson = Gson()

    fun getGson() = gson

    fun toJson(o: LinkedHashMap<*, *>): String? {
        return try {
            gson.toJson(o)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
