/*
 * Maps remote actions for a device onto Connect SDK capabilities, using the Hisense key table for
 * key events. Keys, text, pairing and channel commands are handled the same way as in the command
 * package. This handler also covers input sources: a list request is answered later through
 * InputSourceListListener, and a chosen ExternalInputInfo switches the input. Any branch whose
 * capability is missing does nothing.
 */
package app.device.input

import app.connect.ConnectSdkControl
import app.connect.DeviceEntry
import app.connect.RemoteActionHandler
import app.connect.RemoteKeyMap
import app.channel.ChannelInfo
import device.DeviceEvent
import brand.DeviceBrand
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.TextInputControl

class InputCommandHandler : RemoteActionHandler() {
    override fun onRemoteAction(device: DeviceEntry, type: Enum<*>?, data: Any?) {
        val dev = device.device
        when (type) {
            DeviceEvent.CommandType.SEND_PAIR_KEY -> {
                if (data is String) dev.sendPairingKey(data)
            }
            DeviceEvent.CommandType.KEY_EVENT -> {
                data as? Int ?: return
                // There is no play/pause toggle here, and a key that has no mapping is passed to
                // sendKeyValue as null rather than replaced.
                val keyName = RemoteKeyMap.getKeyName(data, DeviceBrand.HISENSE)
                dev.getCapability(KeyValueControl::class.java)?.sendKeyValue(keyName, null)
            }
            DeviceEvent.CommandType.SEND_TEXT -> {
                data as? String ?: return
                dev.getCapability(TextInputControl::class.java)?.sendText(data)
            }
            DeviceEvent.CommandType.FETCH_CHANNEL -> {
                // True requests a new list, which is delivered through ChannelListResponder. False
                // reports the capability's current channel property straight away. Data that is
                // not a Boolean is ignored.
                val needRefresh = data as? Boolean ?: return
                if (needRefresh) {
                    dev.getCapability(ChannelControl::class.java)?.let { cc ->
                        cc.setChannelListener(ChannelListResponder())
                        cc.requestChannel()
                    }
                } else {
                    @Suppress("UNCHECKED_CAST")
                    ConnectSdkControl.listener?.handleEvent(
                        DeviceEvent(
                            DeviceEvent.EventType.DEVICE_CUSTOM_EVENT,
                            DeviceEvent.DataKey.CHANNEL_LIST,
                            dev.getCapability(ChannelControl::class.java)?.channel
                        )
                    )
                }
            }
            DeviceEvent.CommandType.LAUNCH_CHANNEL -> {
                data as? ChannelInfo ?: return
                dev.getCapability(ChannelControl::class.java)?.openChannel(data, null)
            }

            // This case is matched against a DataKey constant rather than a CommandType. The data
            // is not read, and the list arrives later as an INPUT_SOURCE_LIST event.
            DeviceEvent.DataKey.INPUT_SOURCE_LIST -> {
                dev.getCapability(ExternalInputControl::class.java)?.getExternalInputList(
                    InputSourceListListener()
                )
            }

            DeviceEvent.DataKey.SWITCH_INPUT_SOURCE -> {
                // Data that is not an ExternalInputInfo ends the call. The switch is made with no
                // response listener, so its result is not reported back.
                val externalInputInfo = data as? ExternalInputInfo ?: return
                dev.getCapability(ExternalInputControl::class.java)
                    ?.setExternalInput(externalInputInfo, null)
            }
            else -> {/*DO NOTHING*/
            }
        }
    }
}
