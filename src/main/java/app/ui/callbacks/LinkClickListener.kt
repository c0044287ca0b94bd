/*
 * Acts as a three-argument click callback whose action eventType chooses. 0 logs a link-click
 * event to both loggers and opens a product page, in the installed shopping app if either known
 * package is present, or else through ActivityNavigator.openUrl. Any other value passes the brand
 * from ZalvaTecManager.findBrand(1) to the host activity.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.eventlog.EventLogger
import kotlin.Function3 as TriFunction
import app.zalvatec.ZalvaTecManager
import app.util6.ActivityNavigator
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import remote.market.analytics.AnalyticsManager

/**
 * eventType 0 expects a ConnectActivity host and any other value expects a SelectZalvaTecActivity.
 * p0 and p1 are never used after the cast, but they must be an Int and a View or the call throws.
 */
class LinkClickListener(val host: BindingAdActivity<*>, val eventType: Int) : TriFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val param0 = p0 as Int
        val param1 = p1 as View
        // Both branches end in Unit, so invoke returns Unit whenever the casts succeed.
        return when (eventType) {
            0 -> {
                val activity = host as ConnectActivity
                Bundle().let { AnalyticsManager.logEvent("user_click_amazon_link", it); EventLogger.logEvent(it, "user_click_amazon_link") }
                val pkg1 = "com.amazon.mShop.android.shopping"
                val pkg2 = "com.amazon.windowshop"
                val hasAmazon = ActivityNavigator.isPackageInstalled(activity, pkg1) || ActivityNavigator.isPackageInstalled(activity, pkg2)
                val appLink = "com.amazon.mobile.shopping.web://amazon.com/dp/B0DHCZB2DT"
                val url = "https://www.amazon.com/dp/B0DHCZB2DT"
                if (hasAmazon) {
                    // If the app-scheme intent cannot be started, for example when no activity
                    // handles it, the same page opens through the web URL instead.
                    try {
                        // FLAG_ACTIVITY_NEW_TASK starts the target in its own task.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appLink)).also { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        ActivityNavigator.openUrl(activity, url)
                    }
                } else {
                    ActivityNavigator.openUrl(activity, url)
                }
                Unit
            }
            else -> {
                val activity = host as SelectZalvaTecActivity
                val brand = ZalvaTecManager.findBrand(1)
                activity.onBrandSelected(brand, true)
                Unit
            }
        }
    }
}
