// Stand-in for the Smaato SDK (an ad network, not served here): a native ad request: the ad space and the mediation details it is sent with.
package com.smaato.sdk.nativead;

public final class NativeAdRequest {
    public final String adSpaceId;
    public final String mediationAdapterVersion;
    public final String mediationNetworkSdkVersion;
    public final String mediationNetworkName;
    public final boolean returnUrlsForImageAssets;

    private NativeAdRequest(Builder b) {
        adSpaceId = b.adSpaceId;
        mediationAdapterVersion = b.mediationAdapterVersion;
        mediationNetworkSdkVersion = b.mediationNetworkSdkVersion;
        mediationNetworkName = b.mediationNetworkName;
        returnUrlsForImageAssets = b.returnUrlsForImageAssets;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String adSpaceId;
        private String mediationAdapterVersion;
        private String mediationNetworkSdkVersion;
        private String mediationNetworkName;
        private boolean returnUrlsForImageAssets;

        public Builder adSpaceId(String value) { adSpaceId = value; return this; }

        public Builder mediationAdapterVersion(String value) { mediationAdapterVersion = value; return this; }

        public Builder mediationNetworkSdkVersion(String value) { mediationNetworkSdkVersion = value; return this; }

        public Builder mediationNetworkName(String value) { mediationNetworkName = value; return this; }

        public Builder shouldReturnUrlsForImageAssets(boolean value) { returnUrlsForImageAssets = value; return this; }

        public NativeAdRequest build() {
            return new NativeAdRequest(this);
        }
    }
}
