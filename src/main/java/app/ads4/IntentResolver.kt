package app.ads4

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Tells whether an app on the device opens a link, such as an ad's deep link. */
class IntentResolver(private val context: Context) {
    fun canResolve(link: String?): Boolean {
        if (link.isNullOrEmpty()) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        return context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }
}
