/*
 * Runnable that, when run, hands its two stored objects to a static helper chosen by the selector:
 * 0 calls q3.b.OooO00o, and any other value calls y7.OooO00o with the second object as a WebView.
 */
package com.applovin.impl;

import android.webkit.WebView;

public final class Ooooooo_2 implements Runnable {
    public final int OooOo0o;
    public final Object OooOo;
    public final Object OooOoO0;

    public Ooooooo_2(int i, Object obj, Object obj2) {
        this.OooOo0o = i;
        this.OooOo = obj;
        this.OooOoO0 = obj2;
    }

    @Override
    public final void run() {
        switch (this.OooOo0o) {
            case 0:
                q3.b.OooO00o((q3.c) this.OooOo, (q3.d) this.OooOoO0);
                break;
            default:
                y7.OooO00o((y7) this.OooOo, (WebView) this.OooOoO0);
                break;
        }
    }
}
