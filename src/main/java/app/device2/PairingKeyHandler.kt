/*
 * Sends the payload as a pairing key to the device only for SEND_PAIR_KEY events and ignores all
 * other events.
 */
package app.device2

import app.connect.DeviceEntry
import app.connect.RemoteActionHandler
import device.DeviceEvent

class PairingKeyHandler : RemoteActionHandler() {
    override fun onRemoteAction(device: DeviceEntry, event: Enum<*>?, payload: Any?) {
        if (event == DeviceEvent.CommandType.SEND_PAIR_KEY) {
            // A null payload becomes an empty key. A non-String payload throws ClassCastException.
            val key = payload as String?
            val pairingKey = key ?: ""
            device.device.sendPairingKey(pairingKey)
        }
    }
}
