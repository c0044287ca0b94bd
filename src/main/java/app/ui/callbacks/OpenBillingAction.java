/*
 * A Kotlin Function0 that, when invoked, starts BillingActivity from the stored context, with the
 * source string in the OPEN_BILL_SOURCE extra, and returns Unit.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;

import com.dalvevan.universal.remote.ui.BillingActivity;

import kotlin.jvm.functions.Function0;

public final class OpenBillingAction implements Function0 {
    public final Context context;
    public final String source;

    public OpenBillingAction(Context context, String str) {
        this.context = context;
        this.source = str;
    }

    @Override
    public final Object invoke() {
        Intent intent = new Intent(this.context, BillingActivity.class);
        intent.putExtra("OPEN_BILL_SOURCE", this.source);
        this.context.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
