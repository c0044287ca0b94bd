package app.ads4;

/**
 * Single-method callback hook.
 */
public interface Dismissible {
    /**
     * Takes no arguments, so implementers cannot tell why it was dismissed.
     */
    void onDismissed();
}
