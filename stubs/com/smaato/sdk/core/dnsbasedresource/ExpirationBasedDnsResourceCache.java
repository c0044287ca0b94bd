// Stand-in for the Smaato SDK's DNS-based resource cache (an ad network, not served here): nothing creates one, so its expiry task has nothing to act on.
package com.smaato.sdk.core.dnsbasedresource;

public final class ExpirationBasedDnsResourceCache {
    private ExpirationBasedDnsResourceCache() {}

    public static void OooO00o(ExpirationBasedDnsResourceCache cache) {}
}
