/*
 * Picks one of two mappings by the kind fixed at construction. Kind 0 returns the value inside an
 * ItemValue. Any other kind wraps a SelectionSpan's text in a two-element list with a fresh
 * OrientationResolver(0).
 */
package app.ads;

import collections.ArrayLists;
import kotlin.jvm.functions.Function2;
import state.ConverterPair;
import styles.ItemValue;

public final class ItemBiFunction implements Function2 {

    public final int kind;

    public ItemBiFunction(int tag) {
        this.kind = tag;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 0 -> {
                return (((Object) ((ItemValue) second).value));
            }
            default -> {
                // The second argument must be a SelectionSpan here, or the cast throws.
                ConverterPair spanConverter = AdUtils.SPAN_CONVERTER;
                return ArrayLists.asList(new Object[]{((SelectionSpan) second).text, new OrientationResolver(0)});
            }
        }
    }
}
