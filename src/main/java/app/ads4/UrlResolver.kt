package app.ads4

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.chartboost.sdk.impl.ji
import com.chartboost.sdk.internal.Model.CBError

/**
 * Opens a clicked url with the app the device picks for it. Returns why it could not, or null
 * when it did; the reporter hears either way.
 */
class UrlResolver(private val networkClient: ji) {
    fun resolve(url: String?, preference: ClickParams, reporter: Reporter, userGesture: Boolean): CBError.OooO00o_2? {
        val uri = url?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
        if (uri?.scheme == null) {
            reporter.reportFailure("Invalid url: $url")
            return CBError.OooO00o_2.URI_INVALID
        }
        return try {
            val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AdHelper.appContext.startActivity(intent)
            reporter.reportSuccess("Opened $url ($preference, user gesture: $userGesture)")
            null
        } catch (e: ActivityNotFoundException) {
            reporter.reportFailure("No app for $url")
            CBError.OooO00o_2.URL_NOT_RECOGNIZED
        }
    }
}
