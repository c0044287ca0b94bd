// Stand-in for an AppLovin MAX internal (obfuscated, an ad SDK not rebuilt): attaches an ad view to its container; no MAX ad is loaded, so there is nothing to attach.
package com.applovin.impl.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

public final class h {
    private h() {}

    public static void OooO0o0(h controller, ViewGroup container, Lifecycle lifecycle, Activity activity) {}
}
