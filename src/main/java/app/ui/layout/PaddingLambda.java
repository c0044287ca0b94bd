/*
 * Inspector callback that writes four padding values into the property list of the InspectorData
 * it receives. Each value is wrapped in a DimensionValue and stored under the keys start, top, end
 * and bottom, in that order.
 */
package app.ui.layout;

import kotlin.jvm.functions.Function1;
import inspection.InspectorData;
import inspection.PropertyList;
import kotlin.Unit;
import units.DimensionValue;

public final class PaddingLambda implements Function1 {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingLambda(float f, float f2, float f3, float f4) {
        this.start = f;
        this.top = f2;
        this.end = f3;
        this.bottom = f4;
    }

    @Override
    public final Object invoke(Object obj) {
        InspectorData info = (InspectorData) obj;
        // Dereferencing info here makes a null argument throw before any of the four properties is
        // set.
        info.getClass();
        DimensionValue startValue = new DimensionValue(start);
        PropertyList properties = info.properties;
        properties.set(startValue, "start");
        properties.set(new DimensionValue(top), "top");
        properties.set(new DimensionValue(end), "end");
        properties.set(new DimensionValue(bottom), "bottom");
        return Unit.INSTANCE;
    }
}
