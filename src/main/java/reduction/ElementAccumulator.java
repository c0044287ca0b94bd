package reduction;

import common.Counter;

/**
 * Collects, for one context, each counted element and the value it gave (see AccumulateInto).
 */
public final class ElementAccumulator {
    public final Object value;
    private final Counter[] elements;
    private final Object[] values;
    private int size;

    public ElementAccumulator(Object value, int count) {
        this.value = value;
        this.elements = new Counter[count];
        this.values = new Object[count];
    }

    public void add(Counter element, Object elementValue) {
        elements[size] = element;
        values[size] = elementValue;
        size++;
    }
}
