package com.applovin.impl

import android.view.View
import app.purchase.SubscriptionManager
import app.ui2.RateUsDialog
import com.dalvevan.universal.remote.ui.BillingActivity
import com.dalvevan.universal.remote.ui.SettingActivity
import com.dalvevan.universal.remote.ui.TroubleshootActivity

/**
 * Click action chosen by kind: 2 rates five stars, 7 opens the paywall from the settings screen's
 * billing entry, 8 folds the first troubleshooting topic.
 */
class o00O0O_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> with(target as RateUsDialog) {
                rating = 5
                submitRating()
            }
            // The source tag is "setting" when shouldRemoveAds is true, otherwise
            // "click_setting_vip", as from the settings tab.
            7 -> BillingActivity.BillingTaskScheduler.scheduleTask(
                target as SettingActivity,
                if (SubscriptionManager.shouldRemoveAds()) "setting" else "click_setting_vip"
            )
            8 -> (target as TroubleshootActivity).toggleTopics((target as TroubleshootActivity).binding.topic1TitleIcon)
        }
    }
}
