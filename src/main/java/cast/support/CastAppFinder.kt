/*
 * Finds an activity that handles a given settings intent and belongs to a system app, so a caller
 * can open the platform's wireless display or cast screen; the two intents are prebuilt for that
 * lookup.
 */
package cast.support

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

object CastAppFinder {
    val WIFI_DISPLAY_INTENT = Intent(
        "android.settings.WIFI_DISPLAY_SETTINGS")

    val CAST_INTENT = Intent(
        "android.settings.CAST_SETTINGS")

    fun findSystemActivity(context: Context, intent: Intent): ResolveInfo? {
        val pm: PackageManager = context.packageManager
        val matches = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // Look for any system activity.
        for (match in matches) {
            // Packages that disappear between the query and this lookup throw
            // NameNotFoundException and are skipped.
            try {
                val target: ApplicationInfo = pm.getApplicationInfo(match.activityInfo.packageName, 0)
                if (target.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                    return match
                }
            } catch (e: PackageManager.NameNotFoundException) { }
        }
        return null
    }
}
