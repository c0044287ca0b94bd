// Stand-in for the Smaato SDK's predicate type (an ad network, not served here): a test on a value.
package com.smaato.sdk.core.util.fi;

public interface Predicate<T> {
    boolean test(T value);
}
