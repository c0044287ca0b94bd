/*
 * Reads the bundled raw script resource as UTF-8 text, and returns null after logging if opening
 * or reading fails.
 */
package app.ads4

import android.content.res.Resources
import com.dalvevan.universal.remote.R
import java.io.BufferedReader
import java.io.InputStreamReader

class OmSdkScriptReader(
    private val resources: Resources
) {

    fun readOmSdkScript(): String? {
        // Opening is kept apart from reading so a missing resource returns early, with no stream
        // to close.
        val inputStream = try {
            resources.openRawResource(R.raw.omsdk_v1)
        } catch (e: Exception) {
            Logger2.error("Raw resource file exception", e)
            return null
        }
        try {
            return inputStream.use {
                val reader = BufferedReader(InputStreamReader(it, Charsets.UTF_8))
                reader.use { it.readText() }
            }
        } catch (e: Exception) {
            Logger2.error("Raw resource file exception", e)
        }
        return null
    }
}
