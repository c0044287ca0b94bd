/*
 * Holds a flag, a listener and an ad so that run() can later pass them to one of two static
 * routines on l2. The integer mode chosen at construction picks the routine: mode 0 treats the
 * listener as a MaxAdRevenueListener and calls OooOo0o, and any other value treats it as a
 * MaxAdListener and calls OooOoO0.
 */
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

/** @noinspection ALL*/
public final class AdCallbackRunnable implements Runnable {
    public final int mode;
    public final boolean flag;
    public final Object listener;
    public final MaxAd ad;

    public AdCallbackRunnable(boolean flag, Object listener, MaxAd ad, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // The listener is cast here, not in the constructor, so a listener that does not match the
        // mode fails with a ClassCastException only when run() executes.
        switch (mode) {
            case 0: {
                MaxAdRevenueListener listener = (MaxAdRevenueListener) this.listener;
                MaxAd maxAd = ad;
                l2.OooOo0o(flag, listener, maxAd);
                break;
            }
            default: {
                MaxAdListener adListener = (MaxAdListener) this.listener;
                MaxAd maxAd = ad;
                l2.OooOoO0(flag, adListener, maxAd);
                break;
            }
        }
    }
}
