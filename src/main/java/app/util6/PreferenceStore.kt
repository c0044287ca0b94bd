/*
 * Wraps a private SharedPreferences file named prefsName. Each put opens an editor, writes one
 * value and calls apply, which updates memory at once and writes to disk in the background.
 */
package app.util6

import android.content.Context

/**
 * 封装的 sp 操作对象
 *
 */
class PreferenceStore(context: Context, val prefsName: String?) {

    val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun putBoolean(key: String?, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * Takes the value before the key, unlike putBoolean and putString.
     */
    fun putInt(value: Int, key: String?) {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun putString(key: String?, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }
}
