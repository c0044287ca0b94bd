package app.inmobi

import org.json.JSONObject

/**
 * The GDPR consent last built for InMobi, kept whether or not its SDK was initialised at the time.
 */
object ConsentStore {
    var consentJson: JSONObject? = null
}
