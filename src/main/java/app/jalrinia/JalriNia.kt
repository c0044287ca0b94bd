/*
 * Holds process-wide state for sending events to a configured endpoint: the credentials and event
 * buffer that configure sets, the status codes grouped as success and retry, and a retry counter.
 * configure must run before transformedEvents is read.
 */
package app.jalrinia

import com.facebook.LoggingBehavior
import com.facebook.internal.Logger

object JalriNia {
    val successCodes: HashSet<Int> = hashSetOf(200, 202)
    var credentials: Credentials? = null
    val retryCodes: HashSet<Int> = hashSetOf(503, 504, 429)
    /**
     * Because it is lateinit, reading it before configure throws
     * UninitializedPropertyAccessException; each configure call replaces it with an empty list.
     */
    lateinit var transformedEvents: MutableList<Map<String, Any>>
    var retryCount = 0

    fun configure(datasetID: String, url: String, accessKey: String) {
        // The access key goes to the log as "***" and not as its value.
        Logger.log(
            LoggingBehavior.APP_EVENTS, "CAPITransformerWebRequests",
            " \n\nJalrinia Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n",
            datasetID,
            url,
            "***"
        )
        this.credentials = Credentials(datasetID, url, accessKey)
        this.transformedEvents = ArrayList()
    }

    class Credentials(
        val datasetId: String,
        val jalriNiaURL: String,
        val accessKey: String
    ) {
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is Credentials) {
                return false
            }
            if (datasetId != o.datasetId) {
                return false
            }
            if (jalriNiaURL != o.jalriNiaURL) {
                return false
            }
            if (accessKey != o.accessKey) {
                return false
            }
            return true
        }

        /**
         * Combines the same three fields that equals compares, so equal credentials always get
         * equal hashes.
         */
        override fun hashCode(): Int {
            return (this.datasetId.hashCode() * 31 + this.jalriNiaURL.hashCode()) * 31 +
                this.accessKey.hashCode()
        }

        override fun toString(): String {
            return StringBuilder("JalriNiaCredentials(datasetID=").append(this.datasetId)
                .append(", jalriNiaURL=").append(this.jalriNiaURL)
                .append(", accessKey=").append(this.accessKey)
                .append(')')
                .toString()
        }
    }
}
