/*
 * Forwards a banner load result to the UI thread by wrapping the flag and onLoaded in a
 * BannerLoadedRunnable that the activity runs.
 */
package app.ads3

import android.app.Activity
import com.google.android.gms.ads.AdView
import kotlin.jvm.functions.Function0

class BannerLoadCallback(
    val adView: AdView,
    val activity: Activity,
    val onLoaded: Function0<Unit>
) : (Boolean) -> Unit {

    override fun invoke(isLoaded: Boolean) {
        val task = BannerLoadedRunnable(isLoaded, onLoaded)
        activity.runOnUiThread(task)
    }
}
