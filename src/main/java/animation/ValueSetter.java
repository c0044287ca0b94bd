/*
 * Calls the slider state's apply with the runtime object it receives and the value
 * AdDataSource.toValue(1).
 */
package animation;

import kotlin.Unit;
import ads.data.AdDataSource;

public final class ValueSetter implements kotlin.jvm.functions.Function2 {
    public final SliderState this$0;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.OooO00o_2 c = (androidx.compose.runtime.OooO00o_2) obj;
        ((Integer) obj2).intValue();
        int i = AdDataSource.toValue(1);
        this.this$0.apply(c, i);
        return Unit.INSTANCE;
    }

	public ValueSetter(SliderState sliderState, int i) {
		this.this$0 = sliderState;
	}
}
