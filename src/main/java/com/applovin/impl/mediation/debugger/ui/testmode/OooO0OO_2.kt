package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
import app.ui2.CheckAllFailedDialog
import app.consent.FeedbackUrlBuilder
import app.eventlog.EventLogger
import app.util6.ActivityNavigator
import bundles.BundleFactory
import com.dalvevan.universal.remote.ui.SettingActivity
import com.dalvevan.universal.remote.ui.TroubleshootActivity
import pairs.KeyValuePair
import remote.market.analytics.AnalyticsManager

/**
 * Click action chosen by kind: 5 opens the settings screen's contact us, 6 folds the troubleshooting
 * topic by its icon.
 */
class OooO0OO_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The IR all-failed dialog's try-Wi-Fi: its callback gets false.
            3 -> (target as CheckAllFailedDialog).let {
                it.retryCallback?.invoke(false)
                it.dismiss()
            }
            5 -> {
                ActivityNavigator.openUrl(target as SettingActivity, FeedbackUrlBuilder.buildFormUrl())
                val bundle = BundleFactory.create(KeyValuePair("source", "settings"))
                AnalyticsManager.logEvent("contact_us", bundle)
                EventLogger.logEvent(bundle, "contact_us")
            }
            6 -> (target as TroubleshootActivity).toggleTopics((target as TroubleshootActivity).binding.topic2ChildTitle3Icon)
        }
    }
}
