/*
 * Returns the first argument if it is non-null, otherwise the second argument when it is a
 * Counter, and null in every other case.
 */
package reduction;

import common.Counter;
import kotlin.jvm.functions.Function2;

public final class FirstNonNull implements Function2 {
    @Override
    public final Object invoke(Object first, Object state) {
        // A non-null first argument that is not a Counter throws ClassCastException.
        Counter counter = (Counter) first;
        return counter != null ? counter : state instanceof Counter ? (Counter) state : null;
    }
}
