package ads.config;

import android.content.Context;

import app.ads.config.ConsentFlags;

/**
 * Holds the data-use consent last set for the ad networks; null until AdManager applies one.
 */
public final class ConsentHolder {

    private static volatile ConsentFlags consent;

    private ConsentHolder() {}

    public static void setConsent(Context context, ConsentFlags flags) {
        consent = flags;
    }

    public static ConsentFlags getConsent() {
        return consent;
    }
}
