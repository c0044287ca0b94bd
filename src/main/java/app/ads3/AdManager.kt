/*
 * Holds global ad state: on/off flags, interstitial frequency counters, one loader object per ad
 * placement and the listeners told when ad state changes. applyGdprConsent reads IAB TCF values
 * from ConsentState.appDefaultSP and pushes one yes/no consent decision to each mediation SDK.
 * shouldShowInterstitial combines isAdsEnabled, a remote ad-free quota and a remote frequency
 * threshold, and changes and persists counters on each call, so it must run once per interstitial
 * opportunity. After a config fetch, uploadPamConfigurations parses the remote PAM settings into
 * AdRangeHelper.
 */
package app.ads3

import android.content.Context

import com.applovin.sdk.AppLovinPrivacySettings
import com.dalvevan.universal.remote.UniversalApplication
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.inmobi.sdk.InMobiSdk
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.vungle.ads.VunglePrivacySettings

import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager

import app.consent.ConsentState
import app.consent.TroasCache
import app.inmobi.ConsentStore
import app.ads.config.ConsentFlags
import app.purchase.SubscriptionManager
import ads.config.ConsentHolder
import ads.controller.AppOpenState
import ads.controller.BannerAdLoader
import ads.controller.InterstitialSession
import ads.controller.NativeAdLoader
import ads.controller.AdRangeHelper

object AdManager {
    /**
     * Kotlin runs init blocks and property initializers in source order, so this call runs on
     * first access to AdManager, before the ad unit fields below are built; its result is
     * discarded.
     */
    init {
        UniversalApplication.getInstance()
    }

    var adsDisabled: Boolean = false
    var adsPaused: Boolean = false
    /**
     * Counts opportunities absorbed by the ad-free quota and is persisted under local_ad_free_num
     * each time it rises.
     */
    var adFreeShownCount: Int = 0
    /**
     * Counts only opportunities that got past the ad-free quota.
     */
    var interstitialCounter: Int = 0

    val interstitialAdUnit: InterstitialSession = InterstitialSession(getAdUnitId("ADUNIT_APP_INTERSTITIAL"))
    val remoteBannerAdUnit: BannerAdLoader = BannerAdLoader(getAdUnitId("ADUNIT_APP_REMOTE_BANNER"))
    val generalBannerAdUnit: BannerAdLoader = BannerAdLoader(getAdUnitId("ADUNIT_APP_GENERAL_BANNER"))
    val generalBannerAdUnitSecondary: BannerAdLoader = BannerAdLoader(getAdUnitId("ADUNIT_APP_GENERAL_BANNER"))
    val collapsibleBannerAdUnit: BannerAdLoader = BannerAdLoader(getAdUnitId("ADUNIT_APP_COLLAPSIBLE_BANNER"))
    val nativeAdUnit: NativeAdLoader = NativeAdLoader(getAdUnitId("ADUNIT_APP_NATIVE"))
    val bannerNativeAdUnit: NativeAdLoader = NativeAdLoader(getAdUnitId("ADUNIT_APP_BANNER_NATIVE"))
    val appOpenAdUnit: AppOpenState = AppOpenState(getAdUnitId("ADUNIT_APP_OPEN"))
    /**
     * Copy-on-write, so the fetch and billing listeners can iterate it while listeners are added
     * or removed without a ConcurrentModificationException; entries may be null, and notifiers
     * skip them.
     */
    val adStateListeners: CopyOnWriteArrayList<AdStateListener?> = CopyOnWriteArrayList()

    fun applyGdprConsent(context: Context) {
        var consentGiven = 0
        // A missing gdprApplies value reads as 0, which is treated as outside GDPR and grants
        // consent.
        val gdprApplies = ConsentState.appDefaultSP.getInt("IABTCF_gdprApplies", 0)

        val defaultConsentString = ""
        if (gdprApplies != 0) {
            val purposeConsents = ConsentState.appDefaultSP
                .getString("IABTCF_PurposeConsents", "") ?: ""
            // An empty purpose string leaves consent at 0; otherwise only the first character
            // counts, so "10" grants consent and "01" does not.
            if (purposeConsents.length > 0) {
                // Purpose 1 (storage and access) decides the consent flag
                if ('1' == purposeConsents.first()) {
                    consentGiven = 1
                }
            }
        } else {
            consentGiven = 1
        }

        AnalyticsManager.uploadGDPRPurposeConsentString(
            ConsentState.appDefaultSP.getString(
                "IABTCF_PurposeConsents",
                ""
            ) ?: ""
        )
        // From here the single consentGiven decision fans out: boolean setters get consentGiven !=
        // 0, while MBridge and Pangle take the 0/1 integer directly.
        AppLovinPrivacySettings.setHasUserConsent(consentGiven != 0)
        val consent = JSONObject()


        try {
            consent.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, consentGiven != 0)
            consent.put("gdpr", gdprApplies.toString())
        } catch (e: Exception) { }

        // InMobi is updated only if already initialized, but the JSON is still kept in
        // ConsentStore.consentJson either way.
        if (InMobiSdk.isSDKInitialized()) {
            InMobiSdk.updateGDPRConsent(consent)
        }

        ConsentStore.consentJson = consent

        val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
        mBridgeSDK.setConsentStatus(
            UniversalApplication.getInstance(),
            consentGiven
        )
        VunglePrivacySettings.setGDPRStatus(consentGiven != 0, "1.0.0")
        PangleMediationAdapter.setGDPRConsent(consentGiven)
        InneractiveAdManager.setGdprConsent(consentGiven != 0)
        val purposeConsentString =
            ConsentState.appDefaultSP.getString("IABTCF_PurposeConsents", "")
        InneractiveAdManager.setGdprConsentString(purposeConsentString ?: defaultConsentString)
        // Whatever the TCF values above, ConsentHolder always receives the NON_BEHAVIORAL flag.
        ConsentHolder.setConsent(
            context,
            ConsentFlags(ConsentFlags.BehavioralFlag.NON_BEHAVIORAL)
        )
    }

    /**
     * A listener already in the list is skipped, so repeated registration still yields one
     * callback per change.
     */
    fun addAdStateListener(listener: AdStateListener?) {
        if (!this.adStateListeners.contains(listener)) {
            this.adStateListeners.add(listener)
        }
    }

    /**
     * Example with threshold 3 and ad-free count 2: calls 1 and 2 raise adFreeShownCount to 2 and
     * return false; calls 3 to 5 raise interstitialCounter to 1, 2 and 3, and only call 5 returns
     * true. A threshold of 0 or less, or disabled ads, returns false without touching either
     * counter.
     */
    fun shouldShowInterstitial(): Boolean {
        if (isAdsEnabled()) {
            if (ConfigManager.getLong("universal_remote_key_interstitial_ad_threshold") > 0) {
                if (isAdFreeQuotaLeft()) {
                    val i = adFreeShownCount
                    adFreeShownCount = i + 1
                    TroasCache.spUtils.putInt(
                        adFreeShownCount
                    , "local_ad_free_num"
                    )
                    return false
                }
                val i2 = interstitialCounter
                interstitialCounter = i2 + 1
                if (interstitialCounter % ConfigManager.getLong("universal_remote_key_interstitial_ad_threshold") == 0L) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Each ad unit property above calls this once during object initialization; any name not
     * listed falls to the else branch.
     */
    fun getAdUnitId(name: String): String {
        return when (name) {
            "ADUNIT_APP_INTERSTITIAL" -> "YOUR_INTERSTITIAL_AD_UNIT_ID"
            "ADUNIT_APP_COLLAPSIBLE_BANNER" -> "YOUR_COLLAPSIBLE_BANNER_AD_UNIT_ID"
            "ADUNIT_APP_NATIVE" -> "YOUR_NATIVE_AD_UNIT_ID"
            "ADUNIT_APP_REMOTE_BANNER" -> "YOUR_REMOTE_BANNER_AD_UNIT_ID"
            "ADUNIT_APP_BANNER_NATIVE" -> "YOUR_BANNER_NATIVE_AD_UNIT_ID"
            "ADUNIT_APP_GENERAL_BANNER" -> "YOUR_GENERAL_BANNER_AD_UNIT_ID"
            "ADUNIT_APP_OPEN" -> "YOUR_APP_OPEN_AD_UNIT_ID"
            else -> ""
        }
    }

    /**
     * Master gate for every check here: false if ads were switched off locally or
     * SubscriptionManager reports a purchase.
     */
    fun isAdsEnabled(): Boolean = !adsDisabled && !SubscriptionManager.hasPurchased

    fun isAdEnabled(): Boolean = isAdsEnabled()

    fun shouldShowAds(): Boolean = isAdsEnabled()

    /**
     * A remote count of 0 or less disables the quota; with count 2 this is true while
     * adFreeShownCount is 0 or 1, and false from 2 on.
     */
    fun isAdFreeQuotaLeft(): Boolean {
        val adFreeCount = ConfigManager.getLong(
            "universal_remote_ad_free_remote_count"
        )
        return adFreeCount > 0 && adFreeShownCount < adFreeCount
    }

    fun isAdRemoved(): Boolean = isAdFreeQuotaLeft()

    /**
     * Returns false when ads are disabled; otherwise returns true when any hybrid subscription
     * check or the remote close-pro flag holds, but only once the ad-free quota is spent.
     */
    fun shouldSkipInterstitial(): Boolean {
        if (!isAdsEnabled()) {
            return false
        }
        val value = SubscriptionManager.isNewHybridWeekTrialMoreAds() || SubscriptionManager.isHybridProMoreAds() || SubscriptionManager.isHybridWeekTrialMoreAds() || ConfigManager.getBoolean(
            "universal_remote_sub_close_pro_inter"
        )
        return value && !isAdFreeQuotaLeft()
    }

    fun removeAdStateListener(listener: AdStateListener) {
        this.adStateListeners.remove(listener)
    }

    /**
     * AdConfigFetchListener calls this after each successful fetch, refreshing the interstitial,
     * open_app, native and banner entries.
     */
    fun uploadPamConfigurations() {
        val instance = AdRangeHelper
        instance.parseConfig(
            "interstitial",
            ConfigManager.getString("universal_remote_interstitial_pam_configuration")
        )
        instance.parseConfig(
            "open_app",
            ConfigManager.getString("universal_remote_open_pam_configuration")
        )
        instance.parseConfig(
            "native",
            ConfigManager.getString("universal_remote_native_pam_configuration")
        )
        instance.parseConfig(
            "banner",
            ConfigManager.getString("universal_remote_banner_pam_configuration")
        )
    }

    interface AdStateListener {
        fun onAdStateChanged()
    }
}
