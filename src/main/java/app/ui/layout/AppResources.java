/*
 * Placement callback that works out the space a measurable leaves inside a width by height area.
 * It asks the listener's alignCallback for an offset from that space and the scope's layout
 * direction, then places the measurable at the offset it gets back.
 */
package app.ui.layout;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import scopes.LayoutScope;
import units.PackedOffset;
import units.PackedSize;

public final class AppResources implements Function1 {
    public final DateListener dateListener;
    public final int width;
    public final androidx.compose.ui.layout.OooOOO0_2 measurable;
    public final int height;
    public final LayoutScope layoutScope;

    public AppResources(DateListener dateListener, int i, androidx.compose.ui.layout.OooOOO0_2 placeable, int i2, LayoutScope scope) {
        this.dateListener = dateListener;
        this.width = i;
        this.measurable = placeable;
        this.height = i2;
        this.layoutScope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.layout.OooOOO0_2.OooO00o_2 placementScope = (androidx.compose.ui.layout.OooOOO0_2.OooO00o_2) obj;
        Function2 binaryFunction = dateListener.alignCallback;
        // Both values are subtracted from width and height below; for example width 100 minus 40
        // puts 60 in the high half, and a measurable larger than the area gives a negative
        // remainder.
        int i = measurable.OooOo0o;
        int i2 = measurable.OooOo;
        // Remaining width goes into the high 32 bits, remaining height into the low 32 bits
        PackedSize remaining = new PackedSize((long) (width - i) << 32 | (height - i2) & 0xffffffffL);
        LayoutScope scope = layoutScope;
        // The callback must return a PackedOffset, whose packed long goes straight to OooOo0O as
        // the placement position.
        long j = ((PackedOffset) binaryFunction.invoke(remaining, scope.getLayoutDirection())).packedValue;
        androidx.compose.ui.layout.OooOOO0_2.OooO00o_2.OooOo0O(placementScope, measurable, j);
        return Unit.INSTANCE;
    }
}
