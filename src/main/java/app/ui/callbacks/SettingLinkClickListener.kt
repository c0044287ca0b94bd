/*
 * Handles clicks by `type`: 0 forwards to BillingActivity.onPlanClicked, and other values open
 * ActivityNavigator from a FragmentSetting with the purchased SKU.
 */
package app.ui.callbacks

import android.view.View
import app.purchase.SubscriptionManager
import app.util6.ActivityNavigator
import com.dalvevan.universal.remote.ui.BillingActivity
import com.dalvevan.universal.remote.ui.FragmentSetting

class SettingLinkClickListener(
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
                // A fragment with no context, such as one that is not attached, ignores the click.
                val context = fragment.context ?: return
                ActivityNavigator.open(context, SubscriptionManager.purchasedSku)
            }
        }
    }
}
