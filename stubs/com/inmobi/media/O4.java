// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

public final class O4 {
    private O4() {}

    public static void a(O4 o4, long delayMs) {}

    /** Threads for background work, unnamed. */
    public static Thread b(Runnable runnable) {
        return new Thread(runnable);
    }
}
