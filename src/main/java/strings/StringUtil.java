package strings;

public final class StringUtil {
    private StringUtil() {
    }

    /** The text followed by the number, e.g. concat(3, "size: ") gives "size: 3". */
    public static String concat(int value, String text) {
        return text + value;
    }
}
