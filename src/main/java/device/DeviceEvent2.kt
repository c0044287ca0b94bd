package device

/**
 * An event about the tracked device list, sent to every [DeviceEventListener]. [value] is the
 * state, error or data key; [payload] is the device, device list or data it concerns.
 */
class DeviceEvent2(val type: DeviceEventType, val value: Any?, val payload: Any?) {

    enum class DeviceEventType {
        DEVICE_LIST,
        DEVICE_STATUS,
        DEVICE_CUSTOM_EVENT,
        ERROR,
        NETWORK,
        WIFI,
    }
}
