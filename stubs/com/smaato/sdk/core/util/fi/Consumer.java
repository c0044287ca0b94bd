// Stand-in for the Smaato SDK's utilities (an ad network, not served here): a callback taking one value.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T t);
}
