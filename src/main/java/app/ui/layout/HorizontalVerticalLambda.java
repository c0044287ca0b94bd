/*
 * Inspector callback that records two dimension values on the InspectorData it receives, storing
 * horizontal under the key "horizontal" and vertical under "vertical" in its property list.
 */
package app.ui.layout;

import kotlin.jvm.functions.Function1;
import inspection.InspectorData;
import inspection.PropertyList;
import kotlin.Unit;
import units.DimensionValue;

public final class HorizontalVerticalLambda implements Function1 {
    public final float horizontal;
    public final float vertical;

    public HorizontalVerticalLambda(float f, float f2) {
        this.horizontal = f;
        this.vertical = f2;
    }

    @Override
    public final Object invoke(Object obj) {
        InspectorData info = (InspectorData) obj;
        // getClass() only dereferences info, so a null argument fails with a NullPointerException
        // before any property is written.
        info.getClass();
        DimensionValue horizontalValue = new DimensionValue(horizontal);
        PropertyList properties = info.properties;
        properties.set(horizontalValue, "horizontal");
        properties.set(new DimensionValue(vertical), "vertical");
        return Unit.INSTANCE;
    }
}
