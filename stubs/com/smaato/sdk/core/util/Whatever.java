// Stand-in for the Smaato SDK (an ad network, not served here): its "no value" result.
package com.smaato.sdk.core.util;

public final class Whatever {
    private Whatever() {}
}
