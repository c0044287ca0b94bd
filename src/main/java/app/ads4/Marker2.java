package app.ads4;

/**
 * Marker interface.
 */
public interface Marker2 {
}
