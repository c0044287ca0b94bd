/*
 * Defers a call to the Label composable in AnnotatedLoadingTextKt with three strings, a modifier,
 * a time value, a start index and flags.
 */
package app.ui.compose;

import ads.data.AdDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.layout.Modifier2;

public final class ComposeStringLambda implements Function2 {
    public final String label;
    public final Modifier2 state;
    public final long time;
    public final String title;
    public final String subtitle;
    public final int startIndex;
    public final int flags;

    /**
     * The strings are stored in the order title, subtitle, label, and they reach Label in that
     * same order.
     */
    public ComposeStringLambda(String str, String str2, String str3, Modifier2 modifier2, long j, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.label = str3;
        this.state = modifier2;
        this.time = j;
        this.startIndex = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) obj;
        ((Integer) obj2).intValue();
        // As in the other deferred composable calls, bit 0 of flags is forced on before
        // AdDataSource.flow, so flags 4 becomes 5. The passed-in Integer is unboxed and then
        // discarded.
        AnnotatedLoadingTextKt.Label(this.title, this.subtitle, this.label, this.state, this.time, this.startIndex, composer, AdDataSource.flow(this.flags | 1));
        return Unit.INSTANCE;
    }
}
