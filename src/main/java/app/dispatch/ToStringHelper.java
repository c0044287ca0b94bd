package app.dispatch;

/** Starts a toString text: the given labels and values appended in order. */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static StringBuilder builderOf(String label1, int value1, String label2, int value2, String label3) {
        return new StringBuilder().append(label1).append(value1).append(label2).append(value2).append(label3);
    }

    /** Ends a toString text: the last value and the closing text. */
    public static String finish(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }
}
