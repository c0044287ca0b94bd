/*
 * Defers a call to the drawProgressBar composable, holding the progress, bar colour, track colour,
 * modifier and flags that it needs.
 */
package app.ui.compose;

import ads.data.AdDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.layout.Modifier2;

public final class ComposeFloatLambda implements Function2 {
    public final int flags;
    public final long color;
    public final long trackColor;
    public final float progress;
    public final Modifier2 state;

    public ComposeFloatLambda(float f, long j, long j2, Modifier2 modifier2, int i) {
        this.progress = f;
        this.color = j;
        this.trackColor = j2;
        this.state = modifier2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before the flags pass through AdDataSource.flow. For example, flags 6
        // becomes 7, and flags 7 stays 7.
        int changedFlags = AdDataSource.flow(this.flags | 1);
        // The captured values are passed in constructor order, with the composer and the derived
        // flags last.
        LinearProgressBarKt.drawProgressBar(this.progress, this.color, this.trackColor, this.state, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
