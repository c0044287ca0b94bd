/*
 * Builds wrapped products tagged with markerName and creates an empty marker file of that name.
 * Each method casts target to a different type, so an instance supports only the method matching
 * its target.
 */
package app.crashlytics.marker

import android.util.Log
import java.io.File
import java.io.IOException
import o00OOOO.OooO0OO_2
import o0OoO0Oo.OooO0Oo_2

// target is either the delegate factory or the store that holds the marker directory
class MarkerFileWriter(
    val markerName: String,
    val target: Any
) : OooO0OO_2.OooO0OO_3 {

    /**
     * Delegates to target for the inner product, then wraps it with configuration fields and
     * markerName.
     */
    override fun OooO00o(configuration: OooO0OO_2.OooO0O0_2): OooO0OO_2 =
        RangeSnapshot(
            configuration.OooO00o,
            markerName,
            configuration.OooO0OO.OooO00o,
            (target as OooO0OO_2.OooO0OO_3).OooO00o(configuration)
        )

    fun createMarkerFile() {
        try {
            with(target as OooO0Oo_2) {
                // createNewFile returns false for an existing file, so repeat calls change
                // nothing.
                File(OooO0OO, markerName).createNewFile()
            }
        } catch (ex: IOException) {
            // The failure is only logged and the caller gets no signal.
            Log.e(TAG, "Error creating marker: $markerName", ex)
        }
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
    }
}
