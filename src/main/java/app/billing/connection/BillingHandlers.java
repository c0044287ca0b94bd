/*
 * Bundles a Context, a purchase listener and a logger with two ConnectionHandler instances, each
 * built with this object, one flagged true and one flagged false.
 */
package app.billing.connection;

import android.content.Context;

public final class BillingHandlers {
    public final PurchaseListener listener;
    /**
     * This is the only mutable field; the constructor never sets it, so it starts false.
     */
    public boolean ready;
    public final ConnectionHandler resultHandler;
    public final ConnectionHandler errorHandler;
    public final BillingLogger callback;
    public final Context context;

    public BillingHandlers(Context context, PurchaseListener listener, BillingLogger callback) {
        this.context = context;
        this.listener = listener;
        this.callback = callback;
        this.resultHandler = new ConnectionHandler(this, true);
        this.errorHandler = new ConnectionHandler(this, false);
    }
}
