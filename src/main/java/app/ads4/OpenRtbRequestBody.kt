package app.ads4

import org.json.JSONArray
import org.json.JSONObject

/** The OpenRTB bid request a banner load sends: one impression of the banner's size at its location, the app and device, and the measurement partner. */
class OpenRtbRequestBody(
    private val fields: DeviceInfo2,
    private val params: AdParameters2,
    private val measurement: OpenMeasurementManager,
) {
    val jsonRepresentation: JSONObject
        get() {
            val banner = JSONObject().apply { putSafely("w", params.width); putSafely("h", params.height) }
            val imp = JSONObject().apply {
                putSafely("id", "1")
                putSafely("tagid", params.location)
                putSafely("banner", banner)
                putSafely("ext", JSONObject().apply { putSafely("impdepth", params.impDepth) })
            }
            val app = JSONObject().apply {
                putSafely("id", fields.appId); putSafely("bundle", fields.bundleId); putSafely("name", fields.appName)
            }
            val device = JSONObject().apply {
                putSafely("make", fields.deviceManufacturer)
                putSafely("model", fields.deviceModel)
                putSafely("osv", fields.osVersion)
                putSafely("language", fields.languageCode)
            }
            return JSONObject().apply {
                putSafely("imp", JSONArray().put(imp))
                putSafely("app", app)
                putSafely("device", device)
                if (measurement.isTrackingEnabled()) {
                    val (name, version) = OpenMeasurementManager.omidPartner()
                    putSafely("source", JSONObject().apply {
                        putSafely("ext", JSONObject().apply { putSafely("omidpn", name); putSafely("omidpv", version) })
                    })
                }
            }
        }
}
