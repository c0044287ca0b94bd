/*
 * Adapts an ObjectConsumer callback: accept passes the value, together with the source's name, to
 * handler.onResult.
 */
package app.billing.connection;

import app.bridge.ObjectConsumer;

public final class ResultConsumer implements ObjectConsumer {
    public final ImmutableEmpties handler;
    public final ResultSource source;

    public ResultConsumer(ResultSource source, ImmutableEmpties handler) {
        this.handler = handler;
        this.source = source;
    }

    @Override
    public final void accept(Object value) {
        // A value of any other type throws ClassCastException here.
        com.android.billingclient.api.OooO0Oo_2 billingResult = (com.android.billingclient.api.OooO0Oo_2) value;
        String name = this.source.name;
        this.handler.onResult(billingResult, name);
    }
}
