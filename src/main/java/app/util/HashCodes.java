package app.util;

/** Hash-code steps of a value class's generated hashCode. */
public final class HashCodes {
    private HashCodes() {}

    /** Adds the long's hash to the running hash, then multiplies by the multiplier. */
    public static int mixLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
