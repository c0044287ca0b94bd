/*
 * Placement callback that places the held measurable at a fixed xOffset and yOffset through
 * OooOOoo on the placement scope passed in; both offsets are fixed at construction.
 */
package app.ui.layout;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PlaceLambda implements Function1 {
    public final androidx.compose.ui.layout.OooOOO0_2 measurable;
    public final int xOffset;
    public final int yOffset;

    public PlaceLambda(androidx.compose.ui.layout.OooOOO0_2 placeable, int xOffset, int yOffset) {
        this.measurable = placeable;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.layout.OooOOO0_2.OooO00o_2.OooOOoo((androidx.compose.ui.layout.OooOOO0_2.OooO00o_2) obj, measurable, xOffset, yOffset);
        return Unit.INSTANCE;
    }
}
