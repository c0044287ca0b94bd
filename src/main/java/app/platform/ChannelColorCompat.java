/*
 * Two factories: a notification channel from a caller-given id, name and importance, and the named
 * sRGB color space.
 */
package app.platform;

public final class ChannelColorCompat {
    public static android.app.NotificationChannel createNamedChannel(int importance, java.lang.String id, java.lang.String name) { return new android.app.NotificationChannel(id, name, importance); }

    public static android.graphics.ColorSpace getSrgbColorSpace() { return android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.SRGB); }
}
