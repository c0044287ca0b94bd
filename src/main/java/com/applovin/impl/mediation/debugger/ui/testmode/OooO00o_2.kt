package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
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
 * Click action chosen by kind: 6 opens the settings screen's terms of use, 7 folds the troubleshooting
 * topic by its icon.
 */
class OooO00o_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The cast video player's 10-second back skip: the current session seeks from its position.
            3 -> (target as CastVideoActivity).viewModel.let { vm -> vm.castState?.let { vm.seekTo(it.position - 10_000L) } }
            6 -> ActivityNavigator.openUrl(target as SettingActivity, "https://www.remotevendor.example/terms-of-use")
            7 -> (target as TroubleshootActivity).toggleTopics((target as TroubleshootActivity).binding.topic2ChildTitle1Icon)
        }
    }
}
