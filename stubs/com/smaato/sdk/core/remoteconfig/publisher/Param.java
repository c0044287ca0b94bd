// Stand-in for the Smaato SDK's publisher config parameter (an ad network, not served here): a named value from the remote configuration.
package com.smaato.sdk.core.remoteconfig.publisher;

public final class Param {
    public final String name;
    public final String value;

    public Param(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
