package app.ads4

/** The device's current network connection, as sent with ad requests. */
enum class ConnectionType { CONNECTION_ERROR, CONNECTION_UNKNOWN, CONNECTION_WIFI, CONNECTION_MOBILE }
