// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): its debugger screens' launcher; no AppLovin SDK runs, so none is opened.
package com.applovin.impl;

import android.app.Activity;

public final class d {
    private d() {}

    /** Told the debugger screen that opened. */
    public interface b {
        void a(Activity activity);
    }
}
