/*
 * Re-invokes LocalProviders.provide with the stored items and content when called with a composer
 * and an Integer. Before the call it sets the lowest bit of the stored changed flags and passes
 * the result through FloatInterpolator.adjustChangedFlags.
 */
package app.compose.runtime;

import ads.data.FloatInterpolator;
import app.functional.ContentFunction;
import kotlin.jvm.functions.Function2;
import shared.UnitValue;

public final class ComposableLambda implements Function2 {
    private final ProvidedEntry[] items;
    private final ContentFunction content;
    private final int changed;

    public ComposableLambda(ProvidedEntry[] items, ContentFunction content, int changed) {
        this.items = items;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) p0;
        ((Integer) p1).getClass();
        int updatedChanged = FloatInterpolator.adjustChangedFlags(changed | 1);
        LocalProviders.provide(items, content, composer, updatedChanged);
        return UnitValue.INSTANCE;
    }
}
