// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi ad loads, so none exists.
package com.inmobi.media;

public final class F7 {
    private F7() {}
}
