package app.validation

import org.json.JSONException
import org.json.JSONObject

/** Checks a bid response handed in with a load before it is sent on. */
object ResponseValidator {
    /** The reason [bidResponse] can't be used, or null when it can; no response is no error. */
    fun findError(bidResponse: String?): String? {
        if (bidResponse == null) return null
        return try {
            JSONObject(bidResponse)
            null
        } catch (e: JSONException) {
            "Invalid bid response: ${e.message}"
        }
    }
}
