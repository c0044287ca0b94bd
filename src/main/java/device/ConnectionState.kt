package device

/**
 * Connection state of a tracked device. The order matters: list rows spin for the first two and
 * show the selected mark for CONNECTED.
 */
enum class ConnectionState {
    CONNECTING,
    PAIRING,
    CONNECTED,
    DISCONNECTED,
}
