/*
 * Holds an empty method and a setter that marks an ad's metadata as not real using a fixed
 * JSON-like string.
 */
package app.wrap.render;

import android.adservices.common.AdData;

public final class AdMetadataHelper {

    public static void doNothing() {}

    /**
     * The metadata is a literal; the builder is returned for chaining.
     */
    public static AdData.Builder setNonRealAdMetadata(AdData.Builder builder) {
        return builder.setMetadata("{'isRealAd': false}");
    }
}
