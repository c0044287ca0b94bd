/*
 * Marker2 implementation that only carries one ImpressionController.
 */
package app.ads4;

public final class ConfigHolder implements Marker2 {

    public final ImpressionController config;

    public ConfigHolder(ImpressionController config) {
        this.config = config;
    }
}
