/*
 * Single accessor that hands callers a DeviceInfo2 settings object.
 */
package app.ads4;

public interface SettingsProvider {
    public abstract DeviceInfo2 getSettings();
}
