/*
 * Adapts a Kotlin single-argument function to DoubleUnaryOperator with the same boxing as
 * DoubleFunctionAdapter. The double goes in as a Double and the returned Number is converted by
 * doubleValue, so a Float 0.5f comes back as 0.5.
 */
package app.wrap.render;

import kotlin.jvm.functions.Function1;
import java.util.function.DoubleUnaryOperator;

public final class DoubleTransformAdapter implements DoubleUnaryOperator {

    /**
     * The field is public and final, so the function is fixed at construction but any caller can
     * read it.
     */
    public final Function1 transform;

    public DoubleTransformAdapter(final Function1 transform) {
        this.transform = transform;
    }

    @Override
    public double applyAsDouble(final double operand) {
        return ((Number) transform.invoke(operand)).doubleValue();
    }
}
