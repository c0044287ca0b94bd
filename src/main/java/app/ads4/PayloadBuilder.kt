/*
 * Gathers a snapshot of app, network, SIM, session, clock, privacy, configuration, display and
 * mediation data into a single DeviceInfo2 each time getSettings is called. The injected
 * collaborators are read in a fixed order; each section's values pass into its own body-fields
 * object, and all of them go to the DeviceInfo2 constructor at the end. Nothing is cached between
 * calls, so every call re-reads preferences, clocks and system services. Device-section failures
 * fall back to default values, while the SIM section stays null unless phone-state permission and
 * a ready SIM allow it.
 */
package app.ads4

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.ads.config.KeyedProvider
import app.util.text.Joiner
import androidx.core.content.ContextCompat
import ads.config.AdConfigProvider
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

/** Builds the request body from the app, connection, carrier, session, privacy, configuration, device and mediation fields. */
class PayloadBuilder(
    private val context: Context,
    private val identity: IdentityProvider,
    private val reachability: ConnectionChecker,
    private val sdkConfig: AtomicReference<*>,
    sharedPreferences: SharedPreferences,
    private val timeSource: EmptyMarker,
    private val carrierBuilder: Placeholder,
    private val session: SessionInfo,
    private val privacyApi: ConsentManager,
    private val adConfig: AdConfigProvider?,
    private val deviceBodyFieldsFactory: DeviceInfo
) : SettingsProvider {
    override fun getSettings(): DeviceInfo2 {
        val sdkContext = DependencyContainer.sdkContext
        // Missing app id or signature from the shared SDK context becomes an empty string rather
        // than null.
        val appId = sdkContext.appId ?: ""
        val appSignature = sdkContext.appSignature ?: ""
        val remarketingBundle = identity.getIdentity()

        val reachabilityContext = reachability.context
        val active = NetworkUtils.getActiveNetworkInfo(reachabilityContext)
        // The subtype is only taken from a connected active network; with no network or a
        // disconnected one it is 0.
        val connSubtype = if (active != null && active.isConnected) active.subtype else 0
        val connectionType = reachability.getConnectionType().value
        val networkType = NetworkUtils.getDeviceCarrier(reachabilityContext).carrierName
        val connectionBodyFields = ReachabilityBodyFields(
            connSubtype, connectionType, networkType,
            NetworkUtils.getDeviceCarrier(reachabilityContext)
        )

        val carrierContext: Context? = context
        var simBodyFields: Metadata2? = null
        // The SIM block runs when the context is null or the permission is anything other than
        // denied, but a null context leaves tm null, so simBodyFields stays null in that case too.
        if (carrierContext == null ||
            ContextCompat.checkSelfPermission(carrierContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED) {
            var tm: TelephonyManager? = null
            if (carrierContext != null) {
                try { tm = carrierContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? }
                catch (e: Exception) { Logger2.error("Unable to retrieve TELEPHONY_SERVICE", e) }
            }
            // SIM fields are only built for devices with a phone radio and a SIM in the ready
            // state; otherwise simBodyFields remains null.
            if (tm != null && tm.phoneType != TelephonyManager.PHONE_TYPE_NONE &&
                tm.simState == TelephonyManager.SIM_STATE_READY) {
                val simOp = tm.simOperator
                var mcc: String? = null
                var mnc: String? = null
                // The operator string is split into its first three characters and the rest, e.g.
                // "310260" gives mcc "310" and mnc "260"; an empty operator leaves both null.
                if (!TextUtils.isEmpty(simOp)) {
                    mcc = simOp!!.substring(0, 3)
                    mnc = simOp.substring(3)
                }
                simBodyFields = Metadata2(
                    tm.phoneType, mcc, mnc, tm.networkOperatorName, tm.networkCountryIso
                )
            }
        } else {
            Logger2.info("Permission READ_PHONE_STATE not granted", null)
        }

        val adRecord = AdRecord(
            session.sessionId,
            session.sessionNumber,
            session.getCount(AdType.Banner.BANNER),
            System.currentTimeMillis() - session.startTime,
            session.getCount(AdType.Rewarded.REWARDED),
            session.getCount(AdType.Interstitial2.INTERSTITIAL)
        )
        // Wall-clock millis, monotonic nanos and uptime millis are captured together so the
        // receiver can relate them.
        val timeBodyFields = TimeSnapshot(
            System.currentTimeMillis(), System.nanoTime(), SystemClock.uptimeMillis()
        )

        val privacyData = privacyApi
        // uspFlag is 1 only for a GDPR value of "1", while explicitFlag is 1 for anything but
        // "-1"; for example "0" yields uspFlag 0 and explicitFlag 1.
        val uspFlag: Int = if (privacyData.getGdprValue() == "1") 1 else 0
        val consents = privacyData.getFilteredConsents()
        val explicitFlag: Int =
            if (privacyData.getGdprValue() != "-1") 1 else 0

        var coppaFlag: Int? = null
        val coppaConsent = privacyData.getConsent("coppa")
        // coppaFlag stays null when no coppa consent is stored; otherwise its Boolean payload maps
        // to 1 or 0.
        if (coppaConsent != null) {
            coppaFlag = if (coppaConsent.payload as Boolean) 1 else 0
        }

        var vendorConsents: JSONObject? = null
        val vendorList = privacyData.getFilteredConsents()
        // Each consent's title becomes a JSON key holding its payload, so a repeated title keeps
        // the last payload; a put that throws is printed and skipped.
        if (vendorList != null) {
            vendorConsents = JSONObject()
            for (item in vendorList as ArrayList<KeyedProvider>) {
                val title = item.getTitle()
                val payload = item.getPayload()
                try { vendorConsents.put(title, payload) }
                catch (e: JSONException) { e.printStackTrace() }
            }
        }
        val gdprValue = privacyData.getGdprValue()
        // The TCF and GPP strings are read straight from their preferences, null when the key is
        // absent.
        val tcStringVal = privacyData.sdkLogger.prefs.getString("IABTCF_TCString", null)
        val storageEngine = privacyData.providerConfig
        val gppString = storageEngine.prefs.getString("IABGPP_HDR_GppString", null)
        val gppSid = storageEngine.prefs.getString("IABGPP_GppSID", null)
        val privacyBodyFields = PrivacyBodyFields(
            uspFlag, consents, explicitFlag, coppaFlag,
            vendorConsents, gdprValue, tcStringVal, gppString, gppSid
        )

        // Reads whatever value the shared reference holds at call time.
        val config = sdkConfig.get() as ActiveAdHolder
        val configurationBodyFields = ConfigurationBodyFields(
            config.configVariant, config.webViewEnabled, config.webViewVersion
        )

        val deviceTypeDetector = deviceBodyFieldsFactory.deviceTypeDetector
        var deviceBodyFields: DeviceBodyFields
        try {
            val displaySize = deviceBodyFieldsFactory.displayMeasurement.getDisplaySize()
            val actualSize = deviceBodyFieldsFactory.displayMeasurement.getRealDisplaySize()
            val bundleName = deviceBodyFieldsFactory.context.packageName
            val scale = deviceBodyFieldsFactory.displayMeasurement.scale
            val deviceTypeStr = deviceBodyFieldsFactory.displayMeasurement.deviceTypeCode.toString()
            val dm = deviceTypeDetector.context.resources.displayMetrics
            val heightPx = dm.heightPixels
            val widthPx = dm.widthPixels
            val yInches = heightPx / dm.ydpi
            val xInches = widthPx / dm.xdpi
            // Diagonal comes from the physical pixel density; e.g. 1080 by 2400 pixels at 400 dpi
            // gives 2.7 and 6.0 inches, about 6.58 diagonal, so devType is 5.
            val diagonalInches = Math.sqrt((yInches * yInches + xInches * xInches).toDouble())
            // 5 for screens with a diagonal of at least 6.5 inches, otherwise 4
            val devType = if (diagonalInches >= 6.5) 5 else 4
            val deviceType2 = deviceTypeDetector.getDeviceType()
            val pm = deviceBodyFieldsFactory.context.packageManager
            // If the package lookup throws, the error is logged and versionName stays empty, so
            // the device body is still built.
            var versionName: String = ""
            try {
                @Suppress("DEPRECATION")
                versionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pm.getPackageInfo(bundleName, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
                } else {
                    pm.getPackageInfo(bundleName, PackageManager.GET_META_DATA)
                }.versionName!!
            } catch (e: Exception) { Logger2.error("Exception raised getting package manager object", e) }
            // Any of the four portrait orientations counts as portrait; every other orientation
            // counts as landscape.
            val isPortrait = OrientationUtils.getScreenOrientation(
                deviceTypeDetector.context, deviceTypeDetector.displayMeasurement
            ).let { o -> o == Orientation.PORTRAIT || o == Orientation.PORTRAIT_REVERSE ||
                o == Orientation.PORTRAIT_LEFT || o == Orientation.PORTRAIT_RIGHT }
            deviceBodyFields = DeviceBodyFields(
                displaySize.width, displaySize.height, actualSize.width, actualSize.height, scale,
                deviceTypeStr, devType, deviceType2, bundleName, versionName, isPortrait
            )
        } catch (e: Exception) {
            Logger2.error("Cannot create device body", e)
            // Any failure in the device block yields zero sizes and scale, an empty type code,
            // devType 4, "phone", null bundle and version, and portrait true.
            deviceBodyFields = DeviceBodyFields(0, 0, 0, 0, 0.0f, "", 4, "phone", null, null, true)
        }

        val adapter = adConfig
        var mediationBodyFields: MediationBodyFields? = null
        if (adapter != null) {
            val adapterName = adapter.adapterName as String?
            if (adapterName != null) {
                // Missing SDK or adapter versions become empty strings.
                val sdkVersion = adapter.sdkVersion as String? ?: ""
                val adapterVersion = adapter.adapterVersion as String? ?: ""
                var networkStr = adapterName
                // The network string is the adapter name alone unless an SDK version exists, in
                // which case Joiner combines the name, a space and the version.
                if (sdkVersion.isNotEmpty()) {
                    networkStr = Joiner.join(adapterName, " ", sdkVersion)
                }
                mediationBodyFields = MediationBodyFields(networkStr, sdkVersion, adapterVersion)
            }
        }

        return DeviceInfo2(appId, appSignature, remarketingBundle, connectionBodyFields, simBodyFields, adRecord,
            timeBodyFields, privacyBodyFields, configurationBodyFields, deviceBodyFields, mediationBodyFields)
    }
}
