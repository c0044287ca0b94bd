/*
 * A process-wide concurrent map; lookup returns the stored value for a key, or null when the key
 * is absent.
 */
package app.connect

import java.util.concurrent.ConcurrentHashMap

object ValueCache {
    val cache: ConcurrentHashMap<Any, Any?> = ConcurrentHashMap()

    fun lookup(key: String): Any? {
        return if (cache.containsKey(key)) {
            cache[key]
        } else {
            null
        }
    }
}
