// Stand-in for the Smaato SDK's utilities (an ad network, not served here): null checks.
package com.smaato.sdk.core.util;

import java.util.function.Consumer;

public final class Objects {
    private Objects() {}

    public static <T> T requireNonNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    /** Hands the value to the consumer unless it is null. */
    public static <T> void onNotNull(T value, Consumer<? super T> consumer) {
        if (value != null) consumer.accept(value);
    }
}
