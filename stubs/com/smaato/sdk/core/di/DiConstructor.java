// Stand-in for the Smaato SDK (an ad network, not served here): its dependency container; the SDK is not started here, so none is built.
package com.smaato.sdk.core.di;

public final class DiConstructor {
    private DiConstructor() {}
}
