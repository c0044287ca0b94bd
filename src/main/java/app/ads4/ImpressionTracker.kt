/*
 * Sends a GET impression-tracking request. On failure it logs the error and reports an
 * impression-tracker failure event through the SessionFilter it delegates to, with a message built
 * from the response status or the error.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError

class ImpressionTracker(
    url: String,
    private val eventTracker: SessionFilter
) : AdRequest2(AdRequest2.HttpMethod.GET, url, RequestPriority.NORMAL, null), SessionFilter by eventTracker {

    override fun onError(error: CBError?, response: NetworkResponse2?) {
        Logger2.error("Impression tracking request failed",
            error ?: Exception("Null CBError"))

        // A non-2xx status wins, so a 404 gives "Server error 404 for URL …". A 2xx or missing
        // response falls back to the error's text, or to an empty string when there is no error.
        filterEvent(
            AdErrorEvent(AdRequestState.Category.IMPRESSION_TRACKER_FAILURE, with(url) {
                when {
                    response != null -> {
                        if (response.statusCode in 200..299) null else {
                            "Server error ${response.statusCode} for URL $this"
                        }
                    }
                    else -> null
                }
            } ?: with(url) {
                if (error != null) {
                    "Error ${error.OooOo0o}: ${error.message} for URL $this"
                } else {
                    ""
                }
            }, "", "", null)
        )
    }
}
