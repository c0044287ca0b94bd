// Stand-in for the Smaato SDK's supplier type (an ad network, not served here): gives a value.
package com.smaato.sdk.core.util.fi;

public interface Supplier<T> {
    T get();
}
