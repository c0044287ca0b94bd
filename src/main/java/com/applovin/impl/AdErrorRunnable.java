/*
 * Defers an error report to run(), which hands the stored flag, listener or source, error object
 * and message to one of two static routines. The constructor fixes the mode. The MaxAdListener
 * constructor sets mode 0, and run() then sends the values to l2.OooO0o0. The ec constructor sets
 * mode 1, and run() then sends them to v6.a.
 */
package com.applovin.impl;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.inmobi.media.ec;

/** @noinspection ALL*/
public final class AdErrorRunnable implements Runnable {
    public final int mode;
    public final Object listener;
    public final boolean flag;
    /**
     * Holds a MaxError in mode 0 and a v6 payload in mode 1, so the field is typed Object and cast
     * back in run().
     */
    public final Object error;
    public final String message;

    public AdErrorRunnable(boolean flag, MaxAdListener listener, String message, MaxError error) {
        mode = 0;
        this.flag = flag;
        this.listener = listener;
        this.message = message;
        this.error = error;
    }

    public AdErrorRunnable(ec source, boolean flag, com.inmobi.media.v6 payload, String message) {
        mode = 1;
        // In mode 1 the listener slot stores the ec source, which run() casts back to ec.
        this.listener = source;
        this.flag = flag;
        this.error = payload;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                String text = message;
                MaxAdListener listener = (MaxAdListener) this.listener;
                l2.OooO0o0(flag, listener, text, (MaxError) error);
                break;
            }
            default: {
                com.inmobi.media.v6 payload = (com.inmobi.media.v6) error;
                String text = message;
                com.inmobi.media.v6.a((ec) listener, flag, payload, text);
                break;
            }
        }
    }
}
