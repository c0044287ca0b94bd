// Stand-in for the Smaato SDK (an ad network, not served here): how a VAST media file is delivered; no VAST ad is parsed here.
package com.smaato.sdk.video.vast.model;

public enum Delivery {
    STREAMING,
    PROGRESSIVE
}
