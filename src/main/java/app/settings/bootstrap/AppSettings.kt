/*
 * Holds process-wide app settings in a singleton. These include mutable layout and display flags,
 * the selectable interface languages, groupings of TV brands, and the sibling apps promoted from
 * settings. Every property is initialized when the object is first accessed, including appleBrand,
 * which BrandUtils computes once at that point. The featured, primary and secondary brand lists
 * draw only from brands in supportedBrands.
 */
package app.settings.bootstrap

import brand.DeviceBrand
import com.dalvevan.universal.remote.R
import java.util.Locale
import utils.BrandUtils

object AppSettings {
    /**
     * These start at 0 and keep that value until other code stores the measured sizes.
     */
    var statusBarHeight = 0
    var navigationBarHeight = 0
    var showBanner = true
    var newArchitecture = false
    var addBottomMargin = 0
    /**
     * A LinkedHashMap iterates in insertion order, so any list built from it shows the languages
     * in this order. Each display name is written in its own language.
     */
    val languageNames: LinkedHashMap<Locale, String> = linkedMapOf(
        Locale.ENGLISH to "English",
        Locale("es") to "Español",
        Locale.FRENCH to "Français",
        Locale.JAPANESE to "日本語",
        Locale("pt") to "Português",
        Locale("hi") to "हिंदी",
        Locale.ITALIAN to "Italiano",
        Locale.KOREAN to "한국어",
        Locale.GERMAN to "Deutsch",
        Locale("ru") to "Русский язык",
        Locale("in") to "Bahasa Indonesia",
        Locale("vi") to "Tiếng Việt",
        Locale.TRADITIONAL_CHINESE to "繁體中文",
        Locale.SIMPLIFIED_CHINESE to "简体中文",
    )
    /**
     * Defaults to English. Nothing here derives it from languageNames or from the device locale.
     */
    var currentLocale = Locale.ENGLISH
    /**
     * An ArrayList held in a val, so other code can still add or remove brands at runtime.
     */
    val supportedBrands = arrayListOf(
        DeviceBrand.AMAZON,
        DeviceBrand.SAMSUNG_TIZEN,
        DeviceBrand.SAMSUNG_LEGACY,
        DeviceBrand.LG_WEBOS,
        DeviceBrand.LG_NetCAST,
        DeviceBrand.ROKU,
        DeviceBrand.VIZIO,
        DeviceBrand.SONY_LEGACY,
        DeviceBrand.OTHER_TIZEN,
        DeviceBrand.HISENSE,
        DeviceBrand.GOOGLE_TV,
        DeviceBrand.CHROMECAST,
    )
    val featuredBrands = listOf(
        DeviceBrand.AMAZON,
        DeviceBrand.LG_WEBOS,
    )
    /**
     * Evaluated once, when AppSettings is initialized. APPLE itself is not in supportedBrands.
     */
    val appleBrand = BrandUtils.relatedBrands(DeviceBrand.APPLE)
    val secondaryBrands = listOf(
        DeviceBrand.SONY_LEGACY,
        DeviceBrand.GOOGLE_TV,
    )
    val primaryBrands = listOf(
        DeviceBrand.SAMSUNG_TIZEN,
        DeviceBrand.ROKU,
    )
    /**
     * Keyed by package name. Each value is a positional List<Any> holding a store link with a
     * campaign referrer, a click event name, a drawable resource id and a string resource id, so
     * readers must cast each element by its index. mapOf keeps this declaration order when
     * iterating.
     */
    val remoteApps = mapOf(
        "tv.remote.control.firetv" to listOf("https://play.google.com/store/apps/details?id=tv.remote.control.firetv&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalRemoteSettings%26utm_campaign%3DFireRemote_CrossApp_UniversalRemoteSettings", "click_settings_bootstrap_firetv", R.drawable.icon_setting_firetv, R.string.fire_tv_app_name),
        "com.dalvevan.chromecast" to listOf("https://play.google.com/store/apps/details?id=com.dalvevan.chromecast&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalRemoteSettings%26utm_campaign%3DTVCast_CrossApp_UniversalRemoteSettings", "click_settings_bootstrap_tvcast", R.drawable.icon_setting_tvcast, R.string.chrome_cast_app_name),
        "com.dalvevan.samsung.remote" to listOf("https://play.google.com/store/apps/details?id=com.dalvevan.samsung.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalRemoteSettings%26utm_campaign%3DSamRemote_CrossApp_UniversalRemoteSettings", "click_settings_bootstrap_samsung", R.drawable.icon_setting_samsung, R.string.samsung_tv_app_name),
        "com.dalvevan.lg.remote" to listOf("https://play.google.com/store/apps/details?id=com.dalvevan.lg.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalRemoteSettings%26utm_campaign%3DLGRemote_CrossApp_UniversalRemoteSettings", "click_settings_bootstrap_lg", R.drawable.icon_setting_lg, R.string.lg_app_name),
        "com.dalvevan.roku.remote" to listOf("https://play.google.com/store/apps/details?id=com.dalvevan.roku.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalRemoteSettings%26utm_campaign%3DRokuRemote_CrossApp_UniversalRemoteSettings", "click_settings_bootstrap_roku", R.drawable.icon_setting_roku, R.string.roku_app_name),
        "com.dalvevan.cast.universal" to listOf("https://play.google.com/store/apps/details?id=com.dalvevan.cast.universal&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalRemoteSettings%26utm_campaign%3DUniversalCast_CrossApp_UniversalRemoteSettings", "click_settings_bootstrap_universal_cast", R.drawable.icon_setting_universal_cast, R.string.universal_cast_app_name),
        "com.boostvision.player.iptv" to listOf("https://play.google.com/store/apps/details?id=com.boostvision.player.iptv&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalRemoteSettings%26utm_campaign%3DIPTVPlayer_CrossApp_UniversalRemoteSettings", "click_settings_bootstrap_iptv", R.drawable.icon_setting_iptv, R.string.string_iptv_app_name),
        "com.dalvevan.mirror.sender" to listOf("https://play.google.com/store/apps/details?id=com.dalvevan.mirror.sender&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalRemoteSettings%26utm_campaign%3DUniversalMirror_CrossApp_UniversalRemoteSettings", "click_settings_bootstrap_universal_mirror", R.drawable.icon_setting_universal_mirror, R.string.string_universal_mirror_app_name),
        "com.dalvevan.android.remote" to listOf("https://play.google.com/store/apps/details?id=com.dalvevan.android.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalRemoteSettings%26utm_campaign%3DAndroidTVRemote_CrossApp_UniversalRemoteSettings", "click_settings_bootstrap_android", R.drawable.icon_setting_android_tv, R.string.str_android_tv_app_name)
    )
}
