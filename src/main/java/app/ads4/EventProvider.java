/*
 * Single accessor that supplies a ViewFactory view dependency factory.
 */
package app.ads4;

public interface EventProvider {
    public abstract ViewFactory.ViewDependencyFactory getEvents();
}
