/*
 * Turns remote actions for one device into Connect SDK capability calls. The branch is chosen by
 * the command type enum, and each branch checks that the data has the type it expects. Key events
 * go through the LG NetCast key table. Mouse pairs move the pointer and Enter clicks. Channel
 * commands either ask the device for its channel list or report the current value straight away.
 * An action whose capability the device lacks is dropped through the safe calls.
 */
package app.device.command

import android.view.KeyEvent
import app.connect.ConnectSdkControl
import app.connect.DeviceEntry
import app.connect.RemoteActionHandler
import app.connect.RemoteKeyMap
import app.channel.ChannelInfo
import device.DeviceEvent
import pairs.KeyValuePair
import brand.DeviceBrand
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.netcast.NetcastVirtualKeycodes

class DeviceCommandHandler : RemoteActionHandler() {
    /**
     * Keeps the play/pause state between calls, so a single media play-pause key alternates
     * between sending PAUSE and PLAY; because it starts false, the first press sends PAUSE.
     */
    @JvmField
    var paused: Boolean = false

    /**
     * The type parameter is a general Enum, so constants from the CommandType and InputCommandType
     * enums can both be matched in one when block.
     */
    override fun onRemoteAction(device: DeviceEntry, type: Enum<*>?, data: Any?) {
        val dev = device.device
        when (type) {
            DeviceEvent.CommandType.SEND_PAIR_KEY -> {
                if (data is String) dev.sendPairingKey(data)
            }
            DeviceEvent.CommandType.KEY_EVENT -> {
                // Data that is not an Int ends the call without sending anything.
                data as? Int ?: return
                dev.getCapability(KeyValueControl::class.java)?.let { kvc ->
                    val keyName = if (data == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                        paused = !paused
                        if (paused) {
                            NetcastVirtualKeycodes.PAUSE.code.toString()
                        } else {
                            NetcastVirtualKeycodes.PLAY.code.toString()
                        }
                    } else {
                        // A key missing from the NetCast table is sent as an empty key name rather
                        // than skipped.
                        RemoteKeyMap.getKeyName(data, DeviceBrand.LG_NetCAST) ?: ""
                    }
                    kvc.sendKeyValue(keyName, null)
                }
            }
            DeviceEvent.InputCommandType.LG_MOUSE -> {
                // A pair of two non-zero Ints moves the pointer by those offsets. A pair with a
                // zero part falls through to the Enter check, which a pair never matches, so it is
                // ignored.
                if (data is KeyValuePair<*, *> && data.key is Int && data.key != 0 && data.value is Int && data.value != 0) {
                    dev.getCapability(MouseControl::class.java)?.move(data.key as Int, data.value as Int)
                } else if (data as? Int == KeyEvent.KEYCODE_ENTER) {
                    dev.getCapability(MouseControl::class.java)?.click()
                }
            }
            DeviceEvent.CommandType.FETCH_CHANNEL -> {
                // True asks the device for a fresh list. False reports the capability's channel
                // property at once, or null when there is no ChannelControl. Any other data is
                // ignored.
                val needRefresh = data as? Boolean ?: return
                if (needRefresh) {
                    dev.getCapability(ChannelControl::class.java)?.let { cc ->
                        cc.setChannelListener(ChannelListListener())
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
            DeviceEvent.CommandType.SEND_TEXT -> {
                data as? String ?: return
                dev.getCapability(TextInputControl::class.java)?.sendText(data)
            }
            else -> {/*DO NOTHING*/
            }
        }
    }
}
