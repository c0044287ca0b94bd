/*
 * Recursively bounded builder interface with a single self() accessor.
 */
package mqtt.builder;

public interface BuilderBase<C extends BuilderBase<C>> {
    BuilderBase self();
}
