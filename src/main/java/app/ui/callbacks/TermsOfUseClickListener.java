/*
 * On each click, opens the fixed terms-of-use web page through ActivityNavigator, using the
 * BillingActivity captured at construction as the launching activity.
 */
package app.ui.callbacks;

import android.view.View;

import app.util6.ActivityNavigator;
import com.dalvevan.universal.remote.ui.BillingActivity;

public final class TermsOfUseClickListener implements View.OnClickListener {
    public final BillingActivity activity;

    public TermsOfUseClickListener(BillingActivity billingActivity) {
        this.activity = billingActivity;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openUrl(this.activity, "https://www.remotevendor.example/terms-of-use");
    }
}
