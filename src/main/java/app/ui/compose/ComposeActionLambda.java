/*
 * Defers a call to the autoProgressBar composable until Compose invokes it with a composer and an
 * int.
 */
package app.ui.compose;

import ads.data.AdDataSource;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.layout.Modifier2;

public final class ComposeActionLambda implements Function2 {
    public final Function0 action;
    public final long duration;
    public final Modifier2 state;

    /**
     * The trailing int argument is not stored.
     */
    public ComposeActionLambda(Modifier2 modifier2, long j, Function0 function0, int i) {
        this.state = modifier2;
        this.duration = j;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the composer type and the second an Integer. The Integer is
        // unboxed and then ignored, and a wrong type throws ClassCastException.
        androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) obj;
        ((Integer) obj2).intValue();
        // The final argument always comes from AdDataSource.flow with the same fixed value and
        // never from the Integer passed in.
        LinearProgressBarKt.autoProgressBar(this.state, this.duration, this.action, composer, AdDataSource.flow(3511));
        return Unit.INSTANCE;
    }
}
