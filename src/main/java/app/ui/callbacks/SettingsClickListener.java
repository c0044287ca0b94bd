/*
 * Forwards each click to BillingState.onPurchaseClick, tagged with the source "setting".
 */
package app.ui.callbacks;

import android.view.View;

import app.purchase.BillingState;

public final class SettingsClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        BillingState.INSTANCE.onPurchaseClick("setting");
    }
}
