// Stand-in for a Facebook SDK task hub (obfuscated, not served under this name): kind 3 is the app-event feature task that ModeCallback schedules on the SDK's executor; with no Facebook SDK it has nothing to start.
package com.facebook.appevents;

public final class OooO0oo_2 implements Runnable {
    public final int kind;

    public OooO0oo_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
