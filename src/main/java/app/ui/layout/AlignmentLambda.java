/*
 * Placement callback that positions one measurable, given the placement scope it is invoked with,
 * from the child, the two offsets and the bias alignment held by an OrientationResolver. The
 * layout direction is read from the scope each time the callback runs, not at construction, so it
 * matches the scope's state when placement happens.
 */
package app.ui.layout;

import kotlin.jvm.functions.Function1;
import measuring.MeasuredChild;
import kotlin.Unit;
import scopes.LayoutScope;
import ui.layout.BiasAlignment;
import units.MeasureConstraints;

public final class AlignmentLambda implements Function1 {
    public final androidx.compose.ui.layout.OooOOO0_2 measurable;
    public final MeasuredChild alignment;
    public final LayoutScope layoutScope;
    public final int xOffset;
    public final int yOffset;
    public final OrientationResolver state;

    public AlignmentLambda(androidx.compose.ui.layout.OooOOO0_2 placeable, MeasuredChild child, LayoutScope scope, int xOffset, int yOffset, OrientationResolver orientationResolver) {
        this.measurable = placeable;
        this.alignment = child;
        this.layoutScope = scope;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.state = orientationResolver;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.layout.OooOOO0_2.OooO00o_2 placementScope = (androidx.compose.ui.layout.OooOOO0_2.OooO00o_2) obj;
        MeasureConstraints layoutDirection = layoutScope.getLayoutDirection();
        // The alignment is read from the resolver on every invocation, so a change to
        // state.alignment after construction still takes effect.
        BiasAlignment biasAlignment = state.alignment;
        MeasurePolicies.placeAligned(placementScope, measurable, alignment, layoutDirection, xOffset, yOffset, biasAlignment);
        return Unit.INSTANCE;
    }
}
