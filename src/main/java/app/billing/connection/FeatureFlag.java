/*
 * Immutable holder of one boolean, set once at construction and read through getEnabled.
 */
package app.billing.connection;

public final class FeatureFlag {
    public final boolean enabled;

    public FeatureFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
