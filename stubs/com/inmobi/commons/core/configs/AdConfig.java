// Stand-in for the InMobi SDK's ad configuration (an ad network, not served here): no InMobi SDK runs, so none is fetched.
package com.inmobi.commons.core.configs;

public final class AdConfig {
    private AdConfig() {}
}
