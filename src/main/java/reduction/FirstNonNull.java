package reduction;

import common.Counter;
import functions.BinaryFunction;

public final class FirstNonNull implements BinaryFunction {
    /**
     * Prefers the first argument, then a Counter state, else null; a non-Counter first throws.
     */
    @Override
    public final Object invoke(Object first, Object state) {
        Counter counter = (Counter) first;
        return counter != null ? counter : state instanceof Counter ? (Counter) state : null;
    }
}
