// Stand-in for the Smaato SDK (an ad network, not served here): a factory its dependency container asks for one value.
package com.smaato.sdk.core.di;

public interface ClassFactory<T> {
    T get(DiConstructor diConstructor);
}
