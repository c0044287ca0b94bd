// Stand-in for the Smaato SDK's two-argument function type (an ad network, not served here): a value from two values.
package com.smaato.sdk.core.util.fi;

public interface BiFunction<T, U, R> {
    R apply(T first, U second);
}
