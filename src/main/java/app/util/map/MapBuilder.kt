package app.util.map

import pairs.KeyValuePair

/**
 * Builds a map from key-value pairs in the given order; a later pair with the same key replaces
 * an earlier one.
 */
object MapBuilder {
    @JvmStatic
    fun <K, V> buildMap(vararg pairs: KeyValuePair<K, V>): LinkedHashMap<K, V> {
        val map = LinkedHashMap<K, V>(pairs.size)
        for (pair in pairs) map[pair.key] = pair.value
        return map
    }
}
