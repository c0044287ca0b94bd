// Stand-in for the Smaato SDK's checked function type (an ad network, not served here): a value from a value, which may throw.
package com.smaato.sdk.video.fi;

public interface CheckedFunction<T, R> {
    R apply(T value) throws Exception;
}
