package util;

/** Ends of toString: append the last parts to a started builder and return its text. */
public final class Texts {
    private Texts() {
    }

    public static String appendIntAndString(int value, String suffix, StringBuilder sb) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendAndToString(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
