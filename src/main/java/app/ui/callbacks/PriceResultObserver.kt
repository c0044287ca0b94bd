/*
 * Refreshes the BillingActivity price display on every emitted value, ignoring the value itself.
 */
package app.ui.callbacks

import androidx.lifecycle.Observer
import com.dalvevan.universal.remote.ui.BillingActivity

class PriceResultObserver(
    val activity: BillingActivity
) : Observer<Long> {
    override fun onChanged(price: Long) {
        activity.refreshPriceUi()
    }
}
