package app.connect

abstract class RemoteActionHandler {

    /**
     * Does nothing by default, so actions for brands without an override are dropped.
     */
    open fun onRemoteAction(device: DeviceEntry, key: Enum<*>?, value: Any?) {
    }

    /**
     * Called when the drivers are released; handlers that hold nothing keep this no-op.
     */
    open fun release() {
    }
}
