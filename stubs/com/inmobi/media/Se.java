// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so its callbacks have nothing to act on.
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public final class Se {
    private Se() {}

    public static void b(h owner, AdConfig config, Te tracker, z5 settings) {}
}
