/*
 * Records once, at class initialization, whether the device's manufacturer is Amazon and its model
 * is AFTM or AFTB, using ExoPlayer's build values.
 */
package app.drm;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.decoder.CryptoConfig;

public final class FireTvDevice implements CryptoConfig {
    public static final boolean isFireTv = "Amazon".equals(Util.MANUFACTURER)
                                    && ("AFTM".equals(Util.MODEL)
                                    || "AFTB".equals(Util.MODEL));
}
