package app.ads4

/** The device's current network connection; value is the code sent with ad requests. */
enum class ConnectionType(val value: Int) {
    CONNECTION_ERROR(-1), CONNECTION_UNKNOWN(0), CONNECTION_WIFI(1), CONNECTION_MOBILE(2)
}
