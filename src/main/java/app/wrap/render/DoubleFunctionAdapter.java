/*
 * Lets a Kotlin one-argument function be used where a DoubleUnaryOperator is expected. The operand
 * is boxed into a Double for the call, and the result must be a Number, which is unboxed with
 * doubleValue; for example, a function returning the Integer 3 yields 3.0.
 */
package app.wrap.render;

import kotlin.jvm.functions.Function1;
import java.util.function.DoubleUnaryOperator;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {

    public final Function1 function;

    public DoubleFunctionAdapter(final Function1 function) {
        this.function = function;
    }

    @Override
    public double applyAsDouble(final double operand) {
        // A null result throws NullPointerException and a non-Number result throws
        // ClassCastException; neither is caught here.
        return ((Number) function.invoke(operand)).doubleValue();
    }
}
