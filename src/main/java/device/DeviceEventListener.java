package device;

/** Receives the events of the tracked device list. */
public interface DeviceEventListener {
    void onDeviceEvent(DeviceEvent2 event);
}
