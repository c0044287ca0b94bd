package app.ads4;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface MessageListener {
    public abstract void onMessage(String message);
}
