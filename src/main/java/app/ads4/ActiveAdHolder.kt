package app.ads4

import org.json.JSONArray
import org.json.JSONObject

/**
 * The SDK configuration that the config request returns (and that is kept in the preferences);
 * every value has a default for a response that lacks it.
 */
class ActiveAdHolder(json: JSONObject) {
    /** How videos are cached: whether pre-caching runs, how long and how many bytes are kept. */
    class InstallData(
        @JvmField val enabled: Boolean,
        @JvmField val ttlDays: Int,
        @JvmField val maxBytes: Long,
        @JvmField val minBytes: Long,
        @JvmField val whitelisted: Boolean,
    )

    @JvmField
    val configVariant: String? = json.optString("configVariant").ifEmpty { null }

    @JvmField
    val accountDisabled: Boolean = json.optString("status") == "disabled"

    /** Whether a click may open the url the creative gives instead of the ad unit's link. */
    @JvmField
    val validateUrls: Boolean = json.optBoolean("validateUrls", false)

    @JvmField
    val publisherWarning: String? = json.optString("publisherWarning").ifEmpty { null }

    private val webView = json.optJSONObject("webview") ?: JSONObject()

    @JvmField
    val webViewEnabled: Boolean = webView.optBoolean("enabled", true)

    @JvmField
    val webViewVersion: String = webView.optString("version", "v2")

    @JvmField
    val maxBytes: Long = webView.optLong("cacheMaxBytes", 100L * 1024 * 1024)

    @JvmField
    val maxAgeDays: Int = webView.optInt("cacheTTLDays", 7)

    @JvmField
    val exemptFolders: List<String> = webView.optJSONArray("invalidateFolderList").strings()

    @JvmField
    val whitelistEnabled: AdRequestState.Whitelist? =
        json.optJSONArray("privacyStandards")?.let { AdRequestState.Whitelist(HashSet(it.strings())) }

    @JvmField
    val installData: InstallData? = json.optJSONObject("videoPreCaching")?.let {
        InstallData(
            it.optBoolean("enabled", true),
            it.optInt("ttlDays", 7),
            it.optLong("maxBytes", 50L * 1024 * 1024),
            it.optLong("minBytes", 0L),
            it.optBoolean("whitelisted", false),
        )
    }

    @JvmField
    val trackingConfig: TrackingConfig? = json.optJSONObject("tracking")?.let {
        TrackingConfig(
            it.optInt("eventLimit", 10),
            it.optString("endpoint"),
            it.optBoolean("enabled", false),
            it.optInt("windowDuration", 60),
            it.optBoolean("persistenceEnabled", true),
            it.optInt("persistenceMaxEvents", 100),
            it.optJSONArray("blacklist").strings(),
        )
    }

    @JvmField
    val omSdkSettings: OmSdkSettings = json.optJSONObject("omSdk")?.let {
        OmSdkSettings(
            isEnabled = it.optBoolean("enabled", false),
            verificationEnabled = it.optBoolean("verificationEnabled", false),
            minVisibleDips = it.optInt("minVisibleDips", 1),
            minVisibleDurationMs = it.optInt("minVisibleDurationMs", 0),
            visibilityCheckIntervalMs = it.optLong("visibilityCheckIntervalMs", 100L),
            traversalLimit = it.optInt("traversalLimit", 25),
        )
    } ?: OmSdkSettings()

    private fun JSONArray?.strings(): List<String> =
        if (this == null) emptyList() else (0 until length()).map { optString(it) }
}
