/*
 * Stateless click listener that reports a purchase click to BillingState with the source string
 * setting. It ignores the clicked view, so one instance can serve any view.
 */
package app.ui.callbacks;

import android.view.View;

import com.dalvevan.universal.remote.ui.SettingActivity;

import app.purchase.BillingState;

public final class SettingsOpenClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        BillingState.INSTANCE.onPurchaseClick("setting");
    }
}
