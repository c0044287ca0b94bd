/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package ui.shadow;

public interface ShadowMarker {
}
