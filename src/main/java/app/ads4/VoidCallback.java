package app.ads4;

/**
 * Callback without arguments.
 */
public interface VoidCallback {
    /**
     * Carries no result or error, so callers learn only that it finished.
     */
    void onFinished();
}
