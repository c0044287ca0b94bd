/*
 * Carries an ad-view callback to run(), with the mode set by the constructor that was used. The
 * MaxAdViewAdListener constructor gives mode 0, and run() passes the flag, listener and MaxAd to
 * l2.OooOoOO. The D7/F7 constructor gives mode 1, and run() passes the listener, ad data and flag
 * to D7.a.
 */
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.inmobi.media.D7;
import com.inmobi.media.F7;

/** @noinspection ALL*/
public final class AdViewCallbackRunnable implements Runnable {
    public final int mode;
    public final boolean flag;
    public final Object listener;
    public final Object ad;

    public AdViewCallbackRunnable(boolean flag, MaxAdViewAdListener listener, MaxAd ad) {
        mode = 0;
        this.flag = flag;
        this.listener = listener;
        this.ad = ad;
    }

    public AdViewCallbackRunnable(D7 listener, F7 ad, boolean flag) {
        mode = 1;
        this.listener = listener;
        this.ad = ad;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MaxAd maxAd = (MaxAd) ad;
                l2.OooOoOO(flag, (MaxAdViewAdListener) listener, maxAd);
                break;
            }
            // This is the last branch, so ending it without a break cannot fall through into
            // another case.
            default: {
                F7 adData = (F7) ad;
                boolean value = flag;
                D7.a((D7) listener, adData, value);
            }
        }
    }
}
