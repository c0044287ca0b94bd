/*
 * Packages an image call's arguments so the call can run later as a two-argument function. The
 * constructor stores all eight values. invoke casts its first argument to the composer, ignores
 * the second, and passes the stored values to ImageKt.image, returning Unit.
 */
package action;

import ads.data.AdDataSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import graphics.ImageSource;
import imaging.ImageFilters;
import ui.layout.BiasAlignment;
import ui.layout.Modifier2;

public final class ComposeInvokeWithArgs implements Function2 {
    public final ImageSource content;
    public final String label;
    public final Modifier2 layoutPolicy;
    public final BiasAlignment arrangement;
    public final ImageFilters modifier;
    public final float value;
    public final int currentTop;
    public final int i;

    public ComposeInvokeWithArgs(ImageSource content, String label, Modifier2 modifier, BiasAlignment verticalArrangement, ImageFilters verticalArrangement2, float f, int i, int i2) {
        this.content = content;
        this.label = label;
        this.layoutPolicy = modifier;
        this.arrangement = verticalArrangement;
        this.modifier = verticalArrangement2;
        this.value = f;
        this.currentTop = i;
        this.i = i2;
    }

    @Override
    public final Object invoke(Object lhs, Object rhs) {
        androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) lhs;
        // currentTop is OR'd with 1 before updateFlags, so its lowest bit is always set; i is
        // passed through as given.
        ImageKt.image(this.content, this.label, this.layoutPolicy, this.arrangement,
                this.modifier, this.value, composer, AdDataSource.updateFlags(this.currentTop | 1), this.i);
        return Unit.INSTANCE;
    }
}
