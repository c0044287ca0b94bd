package app.ads4;

public abstract class PlayerConfig {

    /**
     * Assigned in the static block, so it is not a compile-time constant and is not inlined into
     * callers.
     */
    public static final String EXOPLAYER_TAG;

    static {
        // Loads Source before the tag is set.
        ConfigInstallData.Source.Kind primary = ConfigInstallData.Source.PRIMARY;
        EXOPLAYER_TAG = "exoplayer";
    }
}
