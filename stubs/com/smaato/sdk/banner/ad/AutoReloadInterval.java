// Stand-in for the Smaato SDK (an ad network, not served here): how often a banner reloads itself.
package com.smaato.sdk.banner.ad;

public enum AutoReloadInterval {
    DISABLED,
    DEFAULT
}
