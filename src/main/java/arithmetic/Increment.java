/*
 * Returns the first argument, which must be an Integer, plus one; the second argument is ignored.
 */
package arithmetic;

import kotlin.jvm.functions.Function2;

public final class Increment implements Function2 {
    @Override
    public final Object invoke(Object num, Object state) {
        // At Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE.
        return Integer.valueOf(((Integer) num).intValue() + 1);
    }
}
