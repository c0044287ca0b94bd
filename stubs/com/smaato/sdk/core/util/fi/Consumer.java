// Stand-in for the Smaato SDK's utilities (an ad network, not served here): a callback taking one value.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> extends java.util.function.Consumer<T> {
    void accept(T t);
}
