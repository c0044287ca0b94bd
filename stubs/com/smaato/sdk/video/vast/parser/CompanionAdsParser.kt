// Stand-in for the Smaato SDK's VAST companion-ads parser (an ad network, not served here): without the ad SDK nothing is parsed.
package com.smaato.sdk.video.vast.parser

object CompanionAdsParser {
    @JvmStatic fun OooO0OO(value: String?): Any? = null
}
