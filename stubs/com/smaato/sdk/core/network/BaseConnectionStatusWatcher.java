// Stand-in for the Smaato SDK (an ad network, not served here): its connectivity watcher's broadcast receiver; the SDK is not started here, so a change has no one to tell.
package com.smaato.sdk.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BaseConnectionStatusWatcher {
    private BaseConnectionStatusWatcher() {}

    public static final class OooO00o_2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {}
    }
}
