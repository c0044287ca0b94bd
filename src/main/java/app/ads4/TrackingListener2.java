/*
 * Declares a marker interface with no methods.
 */
package app.ads4;

public interface TrackingListener2 {
}
