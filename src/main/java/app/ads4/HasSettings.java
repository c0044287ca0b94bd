/*
 * Lets implementers hand out an ImpressionCallbacks object through getSettings.
 */
package app.ads4;

public interface HasSettings {
    ImpressionCallbacks getSettings();
}
