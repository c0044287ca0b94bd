/*
 * Listener for start and stop notices and for string messages.
 */
package app.ads4;

public interface StateListener {
    public abstract void onStart();
    public abstract void onStop();
    public abstract void onMessage(String message);
}
