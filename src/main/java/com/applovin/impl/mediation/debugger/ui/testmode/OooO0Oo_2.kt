package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
import app.consent.FeedbackUrlBuilder
import app.eventlog.EventLogger
import app.ui2.ResponseBottomDialog
import app.util6.ActivityNavigator
import bundles.BundleFactory
import com.dalvevan.universal.remote.ui.SettingActivity
import com.dalvevan.universal.remote.ui.TroubleshootActivity
import pairs.KeyValuePair
import remote.market.analytics.AnalyticsManager

/**
 * Click action chosen by kind: 1 answers the IR response sheet with "failed", 5 opens the settings screen's troubleshooting, 6 folds the troubleshooting
 * topic by its icon.
 */
class OooO0Oo_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val dialog = target as ResponseBottomDialog
                dialog.onSubmit?.invoke(false)
                dialog.dismiss()
            }
            5 -> {
                TroubleshootActivity.Launcher.start(target as SettingActivity)
                val bundle = BundleFactory.create(KeyValuePair("source", "setting"))
                AnalyticsManager.logEvent("troubleshoot", bundle)
                EventLogger.logEvent(bundle, "troubleshoot")
            }
            6 -> (target as TroubleshootActivity).toggleTopics((target as TroubleshootActivity).binding.topic2ChildTitle4Icon)
        }
    }
}
