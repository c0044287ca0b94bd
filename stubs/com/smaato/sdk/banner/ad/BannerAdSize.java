// Stand-in for the Smaato SDK (an ad network, not served here): the sizes of its banner ads.
package com.smaato.sdk.banner.ad;

public enum BannerAdSize {
    XX_LARGE_320x50,
    MEDIUM_RECTANGLE_300x250,
    LEADERBOARD_728x90
}
