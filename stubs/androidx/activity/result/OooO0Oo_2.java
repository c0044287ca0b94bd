// Stands in for R8's outlined string builders that landed in this package: each joins its parts in order.
package androidx.activity.result;

public final class OooO0Oo_2 {
    private OooO0Oo_2() {
    }

    /** prefix + value + suffix, e.g. "bytes=" + 100 + "-". */
    public static String OooO00o(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix + value, e.g. "response error: " + reply. */
    public static String OooO0O0(Object value, String prefix) {
        return prefix + value;
    }

    /** first + second. */
    public static String OooO0OO(String first, String second) {
        return first + second;
    }
}
