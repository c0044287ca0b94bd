/*
 * Serves two callback interfaces from the same pair of stored objects. As a purchase result
 * listener it passes the purchase, controller and billing result to
 * BillingController.onAcknowledgeResult. As the media callback it turns each MediaEntry in the
 * list into a bundle and collects the bundles into an immutable list. It then wraps that list in
 * an EntryList and hands it to the given callback along with the start index.
 */
package app.actions;

import android.os.RemoteException;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.billing.connection.PurchaseResultListener;
import media.EntryList;
import media.MediaEntry;
import remote.market.google.iap.BillingController;

// Both fields are read according to the interface being served: purchase/controller for billing,
// session/item list for the media callback.
public final class PurchaseCallback implements androidx.media3.session.OooOO0_2.OooO0OO_2, PurchaseResultListener {
    private final Object purchase;
    private final Object controller;

    public PurchaseCallback(Object purchase, Object controller) {
        this.purchase = purchase;
        this.controller = controller;
    }

    @Override
    public void consumePurchase(com.android.billingclient.api.OooO0Oo_2 billingResult) {
        BillingController.onAcknowledgeResult((Purchase) purchase, (BillingController) controller, billingResult);
    }

    @Override
    public void OooO0O0(androidx.media3.session.OooO0o0_2 callback, int startIndex) throws RemoteException {
        androidx.media3.session.OooOO0_2 session = (androidx.media3.session.OooOO0_2) purchase;
        // Calling getClass() throws NullPointerException here if the session object is null,
        // before any list work is done.
        session.getClass();
        com.google.common.collect.OooO0oO_2.OooO0O0_2 emptyList = com.google.common.collect.OooO0oO_2.OooOo;
        com.google.common.collect.OooO0oO_2.OooO00o_2 builder = new com.google.common.collect.OooO0oO_2.OooO00o_2();

        // The list size is read on every pass, and each element must be a MediaEntry or the cast
        // throws; every entry is converted with toBundle(true).
        for (int i = 0; i < ((List<?>) controller).size(); i++) {
            builder.OooO0OO(((MediaEntry) ((List<?>) controller).get(i)).toBundle(true));
        }

        com.google.common.collect.OooOO0o_2 immutableList = builder.OooO0oO();
        EntryList itemList = new EntryList(immutableList);
        callback.OoooO0(session.OooO0OO, startIndex, itemList, true);
    }
}
