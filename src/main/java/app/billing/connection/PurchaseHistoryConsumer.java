/*
 * Adapts a Consumer to PurchaseHistoryHandler. It casts each accepted object to OooO0Oo_2 and
 * passes it on with a PurchaseLists built from two new empty lists, so every call gets its own
 * lists.
 */
package app.billing.connection;

import com.android.billingclient.api.OooO0Oo_2;

import java.util.ArrayList;

import java.util.function.Consumer;

public final class PurchaseHistoryConsumer implements Consumer {
    public final PurchaseHistoryHandler handler;

    public PurchaseHistoryConsumer(PurchaseHistoryHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object result) {
        final PurchaseLists purchaseResponse = new PurchaseLists(new ArrayList<>(), new ArrayList<>());
        handler.onResult(((OooO0Oo_2) result), purchaseResponse);
    }
}
