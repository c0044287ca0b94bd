package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
import app.ui2.CheckAllFailedDialog
import app.consent.FeedbackUrlBuilder
import app.eventlog.EventLogger
import app.util6.ActivityNavigator
import bundles.BundleFactory
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.SettingActivity
import com.dalvevan.universal.remote.ui.TroubleshootActivity
import pairs.KeyValuePair
import remote.market.analytics.AnalyticsManager

/**
 * Click action chosen by kind: 5 opens the settings screen's privacy policy, 6 folds the troubleshooting
 * topic by its icon.
 */
class OooO0O0_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The cast video player's 10-second forward skip: the current session seeks from its position.
            3 -> (target as CastVideoActivity).viewModel.let { vm -> vm.castState?.let { vm.seekTo(it.position + 10_000L) } }
            // The IR all-failed dialog's retry: its callback gets true.
            2 -> (target as CheckAllFailedDialog).let {
                it.retryCallback?.invoke(true)
                it.dismiss()
            }
            5 -> ActivityNavigator.openUrl(target as SettingActivity, "https://www.remotevendor.example/privacy-policy")
            6 -> (target as TroubleshootActivity).toggleTopics((target as TroubleshootActivity).binding.topic2ChildTitle2Icon)
        }
    }
}
