/*
 * Read-only holder of consent and privacy-standard values; equality, hashCode and copy cover all
 * nine properties, and only openRtbConsent and openRtbGdpr are non-null.
 */
package app.ads4

import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

data class PrivacyBodyFields(
        val openRtbConsent: Int,
        val whitelistedPrivacyStandardsList: ArrayList<*>?,
        val openRtbGdpr: Int,
        val openRtbCoppa: Int?,
        val privacyListAsJson: JSONObject?,
        val piDataUseConsent: String?,
        val tcfString: String?,
        val gppString: String?,
        val gppSid: String?
)
