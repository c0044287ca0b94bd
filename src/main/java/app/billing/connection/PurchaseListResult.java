/*
 * Immutable pairing of a BillingResult with an optional raw list of items; items may be null.
 */
package app.billing.connection;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class PurchaseListResult {
    @Nullable
    public final ArrayList items;
    public final com.android.billingclient.api.BillingResult result;

    public PurchaseListResult(com.android.billingclient.api.BillingResult result, @Nullable ArrayList items) {
        this.items = items;
        this.result = result;
    }
}
