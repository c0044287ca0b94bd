package device

/** Why a device connection or a command on it failed. */
enum class ConnectError {
    CONNECT_FAILED,
    TIME_OUT,
    BLOCKED,
    UNAUTHORIZED,
    PIN_VERITY_FAILED,
    TOO_MANY_PAIRED_DEVICES,
    LAUNCH_CHANNEL_ERROR,
    CUSTOM_ERROR,
}
