/*
 * Changes a slider's target value and maximum. When either one differs from the stored values, it
 * starts a new animation towards them and marks the slider for another pass. Unchanged input does
 * nothing.
 */
package animation;

import kotlin.Unit;
import app.compose.runtime.MutableValueState;

import kotlin.jvm.functions.Function0;

public final class SliderValueUpdater implements Function0 {
    public final Float $newMax;
    public final Float $newValue;
    public final SliderState.Values $this_null;
    public final AnimationFactory this$0;

    @Override
    public final Object invoke() {
        SliderState.Values values = this.$this_null;
        Float f = values.currentValue;
        Float f2 = this.$newValue;
        // Compares by equals on the boxed Floats. For example, current 0.5/1.0 with new 0.5/1.0
        // returns at once, while new 0.7/1.0 goes on to the update.
        if (!f2.equals(f) || !this.$newMax.equals(values.currentMax)) {
            SliderState.Values values2 = this.$this_null;
            values2.currentValue = f2;
            values2.currentMax = this.$newMax;
            Object obj = this.this$0;
            // Starts a fresh MediaType animation from the factory with the default spec, aiming at
            // the new value and maximum.
            values2.animation = new MediaType<>((AnimationFactory) obj, SliderSpecs.DEFAULT_SPEC, this.$newValue, this.$newMax, null);
            ((MutableValueState) this.$this_null.this$0.valueState).setValue(Boolean.TRUE);
            // Clearing settled and setting dirty happen after the owner's valueState is set to
            // true, so the values read as changed but not finished.
            this.$this_null.settled = false;
            this.$this_null.dirty = true;
        }
        return Unit.INSTANCE;
    }

    public SliderValueUpdater(Float f, SliderState.Values values, Float f2, AnimationFactory animationFactory) {
        this.$newValue = f;
        this.$this_null = values;
        this.$newMax = f2;
        this.this$0 = animationFactory;
    }
}
