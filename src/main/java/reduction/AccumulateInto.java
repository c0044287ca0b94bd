/*
 * Folding step that adds each Counter state to an ElementAccumulator, paired with a value computed
 * from the accumulator's current value, and returns the same accumulator.
 */
package reduction;

import common.Counter;
import kotlin.jvm.functions.Function2;

public final class AccumulateInto implements Function2 {
    @Override
    public final Object invoke(Object accumulator, Object state) {
        ElementAccumulator target = (ElementAccumulator) accumulator;
        // Non-Counter states leave the accumulator untouched, so a fold skips them.
        if (state instanceof Counter) {
            Counter counter = (Counter) state;
            target.add(counter, counter.computeValue(target.value));
        }
        return target;
    }
}
