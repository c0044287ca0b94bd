/*
 * Defers one of two static calls as a Runnable: the integer kind picks the call, and three Object
 * fields hold its arguments until run casts them.
 */
package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public final class OooOooo_2 implements Runnable {

    public final int OooO0o;
    public final Object OooO0oO;
    public final Object OooO0oo;
    public final Object OooO;

    public OooOooo_2(int k, Object o, Object r, Object e) {
        OooO0o = k;
        OooO0oO = o;
        OooO0oo = r;
        OooO = e;
    }

    @Override
    public void run() {
        // Wrong argument types fail with ClassCastException only when the task runs.
        switch (OooO0o) {
            case 0:
                g.d.OooO00o((g.d) OooO0oO, (MaxAdapter.InitializationStatus) OooO0oo, (String) OooO);
                break;
            // Every kind other than 0 lands here.
            default:
                g.OooO((g) OooO0oO, (MaxAdapterResponseParameters) OooO0oo, (Activity) OooO);
                break;
        }
    }
}
