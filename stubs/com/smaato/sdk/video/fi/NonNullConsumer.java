// Stand-in for the Smaato SDK (an ad network, not served here): a callback taking one value that is never null.
package com.smaato.sdk.video.fi;

public interface NonNullConsumer<T> {
    void accept(T value);
}
