// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

import com.google.android.gms.common.ConnectionResult;

public final class X6 {
    private X6() {}

    public static void a(ConnectionResult connectionResult) {}
}
