// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so nothing creates one.
package com.inmobi.media;

public final class Te {
    private Te() {}
}
