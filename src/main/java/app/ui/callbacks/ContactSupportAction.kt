package app.ui.callbacks

import android.view.View
import androidx.core.os.bundleOf
import app.consent.FeedbackUrlBuilder
import app.eventlog.EventLogger
import app.zalvatec.ZalvaTecWrapper
import app.util6.ActivityNavigator
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import remote.market.analytics.AnalyticsManager

/**
 * Item click callbacks: the contact-support click on the connect screen
 * and brand item selection on the IR brand screen.
 */
class ContactSupportAction(
    val host: BindingAdActivity<*>,
    val branch: Int
) : (Int, View, Any?) -> Any {

    /**
     * Both branches return Unit. index is never read, and view is unused too.
     */
    override fun invoke(index: Int, view: View, item: Any?): Any {
        when (branch) {
            0 -> {
                val email = FeedbackUrlBuilder.buildFormUrl()
                ActivityNavigator.openUrl(host as ConnectActivity, email)
                // One bundle goes to both loggers, so they record the same source.
                val bundle = bundleOf("source" to "no device")
                AnalyticsManager.logEvent("contact_us", bundle)
                EventLogger.logEvent(bundle, "contact_us")
                return Unit
            }
            else -> {
                // A null item or one that is not an ZalvaTecWrapper is ignored.
                if (item is ZalvaTecWrapper) {
                    (host as SelectZalvaTecActivity).onBrandSelected(item, false)
                }
                return Unit
            }
        }
    }
}
