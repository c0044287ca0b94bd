/*
 * Turns a click into one of three screen actions, chosen by the branch fixed at construction; all
 * three arguments are ignored and Unit is always returned. Branch 0 opens the troubleshoot screen
 * and logs a troubleshoot event with source "no device", branch 1 selects the brand
 * ZalvaTecManager finds at index 0, and any other branch cancels the presenter. The host must be
 * of the type its branch casts to.
 */
package app.ui.callbacks

import android.content.Intent
import androidx.core.os.bundleOf
import app.eventlog.EventLogger
import app.zalvatec.ZalvaTecManager
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import com.dalvevan.universal.remote.ui.TroubleshootActivity
import callbacks.Presenter
import remote.market.analytics.AnalyticsManager

/**
 * Callbacks: the troubleshoot click on the connect screen, selecting the first IR brand,
 * and cancelling the presenter.
 */
class TroubleshootAction(
    val host: Any,
    val branch: Int
) : (Any?, Any?, Any?) -> Any {

    override fun invoke(index: Any?, view: Any?, item: Any?): Any {
        when (branch) {
            0 -> {
                (host as ConnectActivity).startActivity(Intent(host, TroubleshootActivity::class.java))
                val bundle = bundleOf("source" to "no device")
                // The same bundle goes to AnalyticsManager and then EventLogger, so both record
                // identical source data.
                AnalyticsManager.logEvent("troubleshoot", bundle)
                EventLogger.logEvent(bundle, "troubleshoot")
                return Unit
            }
            1 -> {
                (host as SelectZalvaTecActivity).onBrandSelected(ZalvaTecManager.findBrand(0), true)
                return Unit
            }
            else -> {
                (host as Presenter<*>).cancel()
                return Unit
            }
        }
    }
}
