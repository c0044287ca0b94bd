// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one and its callbacks have nothing to act on.
package com.inmobi.media;

public final class G1 {
    private G1() {}
}
