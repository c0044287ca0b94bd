// Stand-in for the Smaato SDK's utilities (an ad network, not served here): list helpers.
package com.smaato.sdk.core.util.collections;

import com.smaato.sdk.core.util.fi.NullableFunction;
import java.util.AbstractList;
import java.util.List;

public final class Lists {
    private Lists() {}

    /** A view of the list whose items are mapped as they are read. */
    public static <T, R> List<R> mapLazy(List<T> list, NullableFunction<T, R> function) {
        return new AbstractList<R>() {
            @Override
            public R get(int index) {
                return function.apply(list.get(index));
            }

            @Override
            public int size() {
                return list.size();
            }
        };
    }
}
