package device

/**
 * An event raised by a device controller (discovery, status, errors and custom data such as
 * channel lists), and the command keys handed to controllers.
 */
class DeviceEvent(val type: EventType, val action: Any?, val data: Any?) {

    enum class EventType {
        DISCOVERY_EVENT,
        DEVICE_STATUS,
        DEVICE_CUSTOM_EVENT,
        ERROR,
    }

    /** The action of a DISCOVERY_EVENT. */
    enum class Change {
        NEW_DEVICE,
        UPDATE_DEVICE,
        LOST_DEVICE,
        ERROR,
    }

    /** The action of a DEVICE_CUSTOM_EVENT. */
    enum class DataKey {
        CHANNEL_LIST,
        INPUT_SOURCE_LIST,
        SWITCH_INPUT_SOURCE,
        REQUIRE_PAIRING,
    }

    enum class PairingStep {
        PIN_CODE,
        VOLUME_CAPABILITY,
    }

    enum class CommandType {
        KEY_EVENT,
        SEND_TEXT,
        SEND_PAIR_KEY,
        FETCH_CHANNEL,
        LAUNCH_CHANNEL,
    }

    enum class InputCommandType {
        LG_MOUSE,
    }
}
