/*
 * Builds an AdapterInfo from three nested suppliers, or, through the no-argument constructor,
 * holds a fixed adapter name and two version strings in the same three fields. get() asks each
 * field's supplier in turn for the core, SDK and network info and combines them.
 */
package ads.config;

import adapter.AdapterInfo;

import network.NetworkInfo;

import core.CoreInfo;

import sdk.SdkInfo;

import supplier.ValueSupplier;

public final class AdConfigProvider implements ValueSupplier {

    public final Object adapterName;
    public final Object sdkVersion;
    public final Object adapterVersion;

    public AdConfigProvider() {
        String name = "AdMob".replace(" ", "_");
        // Spaces were turned into underscores above; a name longer than 50 characters is cut to
        // its first 50.
        adapterName = (name.length() > 0x32) ? name.substring(0, 0x32) : name;
        sdkVersion = "9.9.3";
        adapterVersion = "9.9.3.0";
    }

    // Expects the three fields to hold the suppliers passed to the second constructor.
    @Override
    public Object get() {
        CoreInfo coreInfo = (CoreInfo) ((ValueSupplier) adapterName).get();
        SdkInfo sdkInfo = (SdkInfo) ((ValueSupplier) sdkVersion).get();
        NetworkInfo networkInfo = (NetworkInfo) ((ValueSupplier) adapterVersion).get();
        return new AdapterInfo(coreInfo, sdkInfo, networkInfo);
    }

    /**
     * Field names do not match contents here: the core, SDK and network suppliers go into
     * adapterName, sdkVersion and adapterVersion respectively.
     */
    public AdConfigProvider(ValueSupplier coreSupplier, ValueSupplier sdkSupplier, ValueSupplier networkSupplier) {
        adapterName = coreSupplier;
        sdkVersion = sdkSupplier;
        adapterVersion = networkSupplier;
    }
}
