/*
 * On each click, starts a purchase through the shared BillingState singleton, tagged with the "one
 * time payment page" source.
 */
package app.ui.callbacks;

import android.view.View;

import app.purchase.BillingState;
import com.dalvevan.universal.remote.ui.BillingActivity;

public final class OneTimePaymentClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        BillingState.INSTANCE.onPurchaseClick("one time payment page");
    }
}
