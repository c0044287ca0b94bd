package app.crashlytics.marker

import org.json.JSONArray
import remote.market.config.ConfigManager

/**
 * Remote-config lists: a key whose value is a JSON array of strings.
 */
object DatabaseFactory {
    /**
     * The array's entries; empty when the key is unset or not a JSON array.
     */
    fun getStringList(key: String): List<String> {
        val list = ArrayList<String>()
        try {
            val array = JSONArray(ConfigManager.getString(key))
            for (i in 0 until array.length()) list.add(array.getString(i))
        } catch (e: Exception) {
        }
        return list
    }

    /** The rating rollout channel (ONE, TWO or STABLE) that RateUtils follows; empty when unset. */
    fun channel(): String = ConfigManager.getString("universal_remote_rate_channel")
}
