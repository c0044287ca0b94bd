package app.ads4

/**
 * Errors that the ad API reports to the app: a code and, where one caused it, the exception.
 */
object SdkErrors {

    /** A failed load. */
    class AdEventData(val code: SessionStatus, val exception: Exception? = null) {
        enum class SessionStatus {
            INTERNAL, INTERNET_UNAVAILABLE, NETWORK_FAILURE, NO_AD_FOUND, SESSION_NOT_STARTED, SERVER_ERROR,
            ASSET_DOWNLOAD_FAILURE, BANNER_DISABLED
        }

        override fun toString(): String = "AdEventData(code=$code, exception=$exception)"
    }

    /** A failed show. */
    class AdApiError(val code: Code, val exception: Exception? = null) {
        enum class Code { INTERNAL, NO_CACHED_AD, SESSION_NOT_STARTED, BANNER_DISABLED }

        override fun toString(): String = "AdApiError(code=$code, exception=$exception)"
    }

    /** A failed click. */
    class AdEventInfo(val code: ErrorType, val exception: Exception? = null) {
        enum class ErrorType { INTERNAL, URI_INVALID, URI_UNRECOGNIZED }

        override fun toString(): String = "AdEventInfo(code=$code, exception=$exception)"
    }

    /** A failed SDK start. */
    class SdkException(val code: ErrorCode, val exception: Exception? = null) {
        enum class ErrorCode { INTERNAL, SERVER_ERROR, NETWORK_FAILURE, INVALID_CREDENTIALS }

        override fun toString(): String = "SdkException(code=$code, exception=$exception)"
    }
}
