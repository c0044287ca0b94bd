package com.applovin.impl;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenAd;

/**
 * A task chosen by its selector over two captured objects. Selector 13 shows the full-screen ad
 * (the first object) over the activity (the second); no other selector is used.
 */
public final class OooO0o0_2 implements Runnable {
    public final int OooOo0o;
    public final Object OooOo;
    public final Object OooOoO0;

    public OooO0o0_2(int i, Object obj, Object obj2) {
        this.OooOo0o = i;
        this.OooOo = obj;
        this.OooOoO0 = obj2;
    }

    @Override
    public final void run() {
        if (this.OooOo0o == 13) {
            ((FullScreenAd) this.OooOo).show((Activity) this.OooOoO0);
        }
    }
}
