/*
 * Places one measured child inside a scroll container, shifting it against the current scroll
 * value. That value is clamped to lie between 0 and the stored offset and is applied only along
 * the container's scroll axis.
 */
package action;

import kotlin.jvm.functions.Function1;
import app.compose.runtime.DeviceStatus;

import kotlin.Unit;

public final class ScrollOffsetAction implements Function1 {
    public final ScrollableMeasurePolicy scrollState;
    public final int offset;
    public final androidx.compose.ui.layout.OooOOO0_2 measurable;

    public ScrollOffsetAction(ScrollableMeasurePolicy scrollableMeasurePolicy, int i, androidx.compose.ui.layout.OooOOO0_2 placeable) {
        this.scrollState = scrollableMeasurePolicy;
        this.offset = i;
        this.measurable = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.layout.OooOOO0_2.OooO00o_2 placementScope = (androidx.compose.ui.layout.OooOOO0_2.OooO00o_2) obj;
        ScrollableMeasurePolicy scrollableMeasurePolicy = this.scrollState;
        int i = ((DeviceStatus) scrollableMeasurePolicy.scrollState.lengthState).getValue();
        if (i < 0) {
            i = 0;
        }
        int i2 = this.offset;
        // Example: a scroll value of 150 with an offset of 100 gives -100, so a vertical container
        // places the child at (0, -100); a negative scroll value is treated as 0.
        int min = -(i > i2 ? i2 : i);
        boolean z = scrollableMeasurePolicy.isVertical;
        int i3 = z ? 0 : min;
        int i4 = !z ? 0 : min;
        androidx.compose.ui.layout.OooOOO0_2 placement = this.measurable;
        // The flag is raised only for the length of this placement call and is lowered right after
        // it.
        placementScope.OooOo0o = true;
        androidx.compose.ui.layout.OooOOO0_2.OooO00o_2.OooOoO0(placementScope, placement, i3, i4);
        Unit unit = Unit.INSTANCE;
        placementScope.OooOo0o = false;
        return Unit.INSTANCE;
    }
}
