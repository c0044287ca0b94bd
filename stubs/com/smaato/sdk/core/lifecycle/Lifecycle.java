// Stand-in for the Smaato SDK (an ad network, not served here): a lifecycle its parts observe.
package com.smaato.sdk.core.lifecycle;

public interface Lifecycle {
    interface Observer {}
}
