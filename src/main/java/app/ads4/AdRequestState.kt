package app.ads4

/**
 * Name of a tracking event, in groups; value is the name sent and the key events are counted,
 * throttled and stored under.
 */
sealed interface AdRequestState {
    val value: String

    enum class ErrorType : AdRequestState {
        CREATION_ERROR, CLOSE_BEFORE_TEMPLATE_SHOW_ERROR, BID_RESPONSE_PARSING_ERROR, PREFETCH_REQUEST_ERROR,
        CONFIG_REQUEST_ERROR, UNSUPPORTED_OS_VERSION, TOO_MANY_EVENTS, INSTALL_REQUEST_ERROR, USER_AGENT_UPDATE_ERROR;
        override val value: String get() = name.lowercase()
    }

    enum class Reason : AdRequestState {
        WEBVIEW_ERROR, WEBVIEW_CRASH, TIMEOUT_EVENT;
        override val value: String get() = name.lowercase()
    }

    /** Show outcome. */
    enum class Secondary : AdRequestState {
        START, FINISH_SUCCESS, FINISH_FAILURE;
        override val value: String get() = "show_" + name.lowercase()
    }

    /** Load (cache) events. */
    enum class Status : AdRequestState {
        START, IGNORED, FINISH_SUCCESS, FINISH_FAILURE, SERVER_ERROR, REQUEST_ERROR, DISMISS_MISSING, UNEXPECTED_DISMISS_ERROR;
        override val value: String get() = "cache_" + name.lowercase()
    }

    enum class Kind : AdRequestState {
        REQUEST_ERROR, GET_RESPONSE_PARSING_ERROR;
        override val value: String get() = name.lowercase()
    }

    enum class ErrorKind : AdRequestState {
        RESPONSE_DATA_WRITE_ERROR, REQUEST_JSON_SERIALIZATION_ERROR, DISPATCHER_EXCEPTION;
        override val value: String get() = name.lowercase()
    }

    enum class ErrorCode : AdRequestState {
        UNAVAILABLE_ASSET_ERROR, HTML_MISSING_MUSTACHE_ERROR;
        override val value: String get() = name.lowercase()
    }

    /** Click events. */
    enum class Error : AdRequestState {
        SUCCESS, FAILURE, INVALID_URL_ERROR;
        override val value: String get() = "click_" + name.lowercase()
    }

    enum class Category : AdRequestState {
        IMPRESSION_TRACKER_FAILURE;
        override val value: String get() = name.lowercase()
    }

    enum class AssetErrorKind : AdRequestState {
        ASSET_DOWNLOAD_ERROR;
        override val value: String get() = name.lowercase()
    }

    /** Data-use consents that may be sent; null allowedKeys means the built-in set. */
    class Whitelist(@JvmField val allowedKeys: HashSet<String>?)
}
