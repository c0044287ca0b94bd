package util.comparator;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {

    public final ComparisonFunction delegate;

    public FunctionComparator(ComparisonFunction invocation) {
        this.delegate = invocation;
    }

    @Override
    public int compare(Object object, Object other) {
        // The delegate must return a Number. Any other result throws ClassCastException, and null
        // throws NullPointerException.
        return ((Number) delegate.invoke(object, other)).intValue();
    }
}
