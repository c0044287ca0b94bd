// Stand-in for an InMobi SDK internal class (an ad network, not served here): the success callback of an f1 request; with no InMobi SDK there is no request and nothing to act on.
package com.inmobi.media;

public final class g1 {
    private g1() {}

    public static void a(f1 request, Object result) {}
}
