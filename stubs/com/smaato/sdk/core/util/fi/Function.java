// Stand-in for the Smaato SDK's function type (an ad network, not served here): a value from a value.
package com.smaato.sdk.core.util.fi;

public interface Function<T, R> {
    R apply(T value);
}
