package arithmetic;

import functions.BinaryFunction;

public final class Increment implements BinaryFunction {
    /**
     * Integer.MAX_VALUE wraps to Integer.MIN_VALUE; a null or non-Integer argument throws.
     */
    @Override
    public final Object invoke(Object num, Object state) {
        return Integer.valueOf(((Integer) num).intValue() + 1);
    }
}
