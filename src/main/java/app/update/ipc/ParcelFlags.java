package app.update.ipc;

public final class ParcelFlags {

    /**
     * Marshalling flags passed to writeToParcel.
     */
    public static final int flags;

    static {
        // Zero means the Bundles are written as plain call arguments.
        flags = 0;

        ParcelFlags.class.getClassLoader();
    }
}
