/*
 * Counting step applied only when the state is a Counter: the count is incremented, a zero count
 * returns the state itself, and any other state passes the count through unchanged.
 */
package reduction;

import common.Counter;
import kotlin.jvm.functions.Function2;

public final class IncrementIfCounter implements Function2 {
    @Override
    public final Object invoke(Object num, Object state) {
        if (state instanceof Counter) {
            Integer count = null;
            if (num instanceof Integer) {
                count = (Integer) num;
            }
            // A null or non-Integer count is treated as 1, so it yields 2.
            int value = 1;
            if (count != null) {
                value = count.intValue();
            }
            // Examples: num 0 returns the state itself, num 3 returns 4, num null returns 2.
            if (value == 0) {
                return state;
            }
            num = Integer.valueOf(value + 1);
        }
        return num;
    }
}
