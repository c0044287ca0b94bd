/*
 * Forwards each click to BillingActivity.onPlanClicked; the clicked view must be non-null.
 */
package app.ui.callbacks

import android.view.View
import com.dalvevan.universal.remote.ui.BillingActivity

class BillingViewClickListener(
    val activity: BillingActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onPlanClicked(v!!)
    }
}
