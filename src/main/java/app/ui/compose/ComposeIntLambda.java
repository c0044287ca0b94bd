/*
 * Defers a call to the Dots composable in DotIndicatorKt with a stored count, modifier and scale.
 */
package app.ui.compose;

import ads.data.AdDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposeIntLambda implements Function2 {
    public final int count;
    public final float scale;
    public final Modifier state;

    /**
     * The trailing int argument is not stored, so it has no effect on the call.
     */
    public ComposeIntLambda(int i, Modifier modifier2, float f, int i2) {
        this.count = i;
        this.state = modifier2;
        this.scale = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The last argument always comes from AdDataSource.flow(49), whatever Integer is passed to
        // invoke, and that Integer is read only to unbox it.
        DotIndicatorKt.Dots(this.count, this.state, this.scale, composer, AdDataSource.flow(49));
        return Unit.INSTANCE;
    }
}
