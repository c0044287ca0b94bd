package billing;

import android.view.View;

import app.purchase.BillingState;

/**
 * The subscription page's restore button: starts a restore as the one-time-payment page's does.
 */
public final class RestoreClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        BillingState.INSTANCE.onPurchaseClick("subscription page");
    }
}
