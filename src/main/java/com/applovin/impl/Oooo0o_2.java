/*
 * Packs the arguments of one deferred call into a Runnable; the constructor used fixes the tag
 * that run() switches on, and the three value fields carry that call's arguments.
 */
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public final class Oooo0o_2 implements Runnable {
    // Selects the deferred call made in run(): 0 for the ad listener call, 1 for the InMobi call
    public final int OooOo00;
    /**
     * Holds the listener under tag 0 or the string under tag 1; run() casts it back by tag.
     */
    public final Object OooOo0O;
    public final boolean OooOo0;
    public final Object OooOo0o;

    public Oooo0o_2(boolean flag, MaxAdListener listener, MaxAd ad) {
        this.OooOo00 = 0;
        this.OooOo0 = flag;
        this.OooOo0O = listener;
        this.OooOo0o = ad;
    }

    public Oooo0o_2(String text, boolean enabled, com.inmobi.media.z5 payload) {
        this.OooOo00 = 1;
        this.OooOo0O = text;
        this.OooOo0 = enabled;
        this.OooOo0o = payload;
    }

    @Override
    public final void run() {
        switch (this.OooOo00) {
            case 0:
                l2.Oooo0(this.OooOo0, (MaxAdListener) this.OooOo0O, (MaxAd) this.OooOo0o);
                return;
            // Every tag except 0 lands here, so only the second constructor reaches it.
            default:
                com.inmobi.media.x2.c((String) this.OooOo0O, this.OooOo0, (com.inmobi.media.z5) this.OooOo0o);
                return;
        }
    }
}
