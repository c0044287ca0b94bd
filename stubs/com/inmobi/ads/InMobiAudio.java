// Stand-in for an InMobi SDK type (an ad network, not served here): no InMobi SDK runs, so none is ever made.
package com.inmobi.ads;

public final class InMobiAudio {
    private InMobiAudio() {}
}
