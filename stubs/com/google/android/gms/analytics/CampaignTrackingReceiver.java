// Stand-in for Google Analytics' campaign receiver (no analytics service here): it records each referrer it is given.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    /** The referrer of each INSTALL_REFERRER broadcast received, oldest first. */
    public static final List<String> referrers = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        referrers.add(intent.getStringExtra("referrer"));
    }
}
