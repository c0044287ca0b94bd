// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): an ad view's timer; no AppLovin ad is shown, so a run task is only run.
package com.applovin.impl;

import com.applovin.impl.adview.g;

public final class r1 {
    private r1() {}

    public static void OooO0OO(r1 self) {}

    public static void OooO00o(g controller, Runnable task) {
        task.run();
    }
}
