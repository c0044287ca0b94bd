/*
 * Exposes a VideoImpressionTracker and an OpenMeasurementManager through two getters.
 */
package app.ads4;

public interface PlatformComponents {
    VideoImpressionTracker getRenderer();

    OpenMeasurementManager getFactory();
}
