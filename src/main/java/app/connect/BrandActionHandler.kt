package app.connect

import app.channel.ChannelInfo
import app.device.command.ChannelListListener
import brand.DeviceBrand
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.TextInputControl
import device.DeviceEvent

/**
 * Sends remote actions to the TVs of one brand over their Connect SDK capabilities. Keys go through the brand's key
 * table; a key without a name in it is dropped.
 */
open class BrandActionHandler(private val brand: DeviceBrand) : RemoteActionHandler() {
    override fun onRemoteAction(device: DeviceEntry, key: Enum<*>?, value: Any?) {
        val dev = device.device
        when (key) {
            DeviceEvent.CommandType.SEND_PAIR_KEY -> if (value is String) dev.sendPairingKey(value)
            DeviceEvent.CommandType.KEY_EVENT -> {
                val keyName = RemoteKeyMap.getKeyName(value as? Int ?: return, brand)
                if (keyName.isNullOrEmpty()) return
                dev.getCapability(KeyValueControl::class.java)?.sendKeyValue(keyName, null)
            }
            DeviceEvent.CommandType.SEND_TEXT -> dev.getCapability(TextInputControl::class.java)?.sendText(value as? String ?: return)
            // True asks the TV for a new list, which arrives later through ChannelListListener as a CHANNEL_LIST event.
            // False reports the list the capability holds at once.
            DeviceEvent.CommandType.FETCH_CHANNEL -> if (value as? Boolean ?: return) {
                dev.getCapability(ChannelControl::class.java)?.let { cc ->
                    cc.setChannelListener(ChannelListListener())
                    cc.requestChannel()
                }
            } else {
                ConnectSdkControl.listener?.handleEvent(
                    DeviceEvent(DeviceEvent.EventType.DEVICE_CUSTOM_EVENT, DeviceEvent.DataKey.CHANNEL_LIST, dev.getCapability(ChannelControl::class.java)?.channel)
                )
            }
            DeviceEvent.CommandType.LAUNCH_CHANNEL -> dev.getCapability(ChannelControl::class.java)?.openChannel(value as? ChannelInfo ?: return, null)
            else -> {}
        }
    }
}
