package app.util6

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Opens links, store pages and other apps from the screens. A link that no installed app can open
 * is ignored.
 */
object ActivityNavigator {

    @JvmStatic
    fun openUrl(context: Context?, url: String?): Boolean {
        if (context == null || url.isNullOrEmpty()) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Outside an activity the link needs a task of its own.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun openLink(context: Context?, url: String?): Boolean = openUrl(context, url)

    @JvmStatic
    fun navigateTo(context: Context?, url: String?): Boolean = openUrl(context, url)

    @JvmStatic
    fun openFeedbackForm(context: Context?, url: String?): Boolean = openUrl(context, url)

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean = isAppInstalled(context, packageName)

    /** This app's store page: the store app when there is one, else the web page. */
    @JvmStatic
    fun openStore(context: Context?) {
        if (context == null) return
        val packageName = context.packageName
        if (!openUrl(context, "market://details?id=$packageName")) {
            openUrl(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    @JvmStatic
    fun openRatePage(context: Context?) = openStore(context)

    /** The store's page for managing the given subscription of this app. */
    @JvmStatic
    fun open(context: Context, sku: String?) {
        openUrl(context, "https://play.google.com/store/account/subscriptions?sku=${sku ?: ""}&package=${context.packageName}")
    }
}
