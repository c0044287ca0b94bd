// Stand-in for the Smaato SDK (an ad network, not served here): a value, or null, from a value.
package com.smaato.sdk.core.util.fi;

public interface NullableFunction<T, R> {
    R apply(T value);
}
