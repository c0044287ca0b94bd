package app.wrap.render;

import java.util.function.DoubleUnaryOperator;

public final class DoubleTransformAdapter implements DoubleUnaryOperator {

    public final NumberTransform transform;

    public DoubleTransformAdapter(final NumberTransform transform) {
        this.transform = transform;
    }

    @Override
    public double applyAsDouble(final double operand) {
        // A result that is not a Number throws ClassCastException, and a null result throws
        // NullPointerException.
        return ((Number) transform.invoke(operand)).doubleValue();
    }
}
