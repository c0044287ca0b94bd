/*
 * Handles clicks by `type`: 0 forwards to BillingActivity.onPlanClicked, and other values call
 * BillingTaskScheduler.scheduleTask from a FragmentSetting.
 */
package app.ui.callbacks

import android.view.View
import app.purchase.SubscriptionManager
import com.dalvevan.universal.remote.ui.BillingActivity
import com.dalvevan.universal.remote.ui.FragmentSetting

class VipSettingClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as BillingActivity).onPlanClicked(v!!)
            }
            else -> {
                val fragment = target as FragmentSetting

                val context = fragment.context
                // The source tag is "setting" when shouldRemoveAds() is true and
                // "click_setting_vip" otherwise. The context is passed even when it is null, with
                // no early return.
                BillingActivity.BillingTaskScheduler.scheduleTask(
                    context,
                    if (SubscriptionManager.shouldRemoveAds()) {
                        "setting"
                    } else {
                        "click_setting_vip"
                    }
                )
            }
        }
    }
}
