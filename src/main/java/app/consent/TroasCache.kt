/*
 * Reads a cached time value from preferences, with 0 when it is absent; spUtils must be assigned
 * before getCacheTime is called.
 */
package app.consent

import app.util6.PreferenceStore

object TroasCache {
    @JvmStatic
    lateinit var spUtils: PreferenceStore

    @JvmStatic
    fun getCacheTime(): Long {
        return spUtils.prefs.getLong("SP_TAICHI_TROAS_CACHE_KEY", 0L)
    }
}
