// Stand-in for the Smaato SDK (an ad network, not served here): its dependency registry; nothing is registered here.
package com.smaato.sdk.core.di;

public final class DiRegistry {
    private DiRegistry() {}
}
