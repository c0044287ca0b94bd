/*
 * Single accessor that exposes a ConsentManager to its callers.
 */
package app.ads4;

public interface ConsentProvider {
    public abstract ConsentManager getConfig();
}
