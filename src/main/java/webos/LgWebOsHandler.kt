package webos

import android.view.KeyEvent
import app.connect.BrandActionHandler
import app.connect.DeviceEntry
import app.device.command.DeviceCommandHandler
import brand.DeviceBrand
import com.connectsdk.service.capability.VolumeControl
import device.DeviceEvent

/**
 * Sends remote actions to LG webOS TVs. Keys go through the LG_WEBOS key table; a key without a name in it is dropped.
 * That table has no volume keys: webOS TVs take volume steps as requests of their own (VolumeControl). The touchpad's
 * pointer moves and clicks (LG_MOUSE) go as on LG's NetCast TVs, through the LG handler that takes them.
 */
class LgWebOsHandler : BrandActionHandler(DeviceBrand.LG_WEBOS) {
    private val mouse = DeviceCommandHandler()

    override fun onRemoteAction(device: DeviceEntry, key: Enum<*>?, value: Any?) {
        val volume = device.device.getCapability(VolumeControl::class.java)
        when {
            key == DeviceEvent.InputCommandType.LG_MOUSE -> mouse.onRemoteAction(device, key, value)
            key != DeviceEvent.CommandType.KEY_EVENT || volume == null -> super.onRemoteAction(device, key, value)
            value == KeyEvent.KEYCODE_VOLUME_UP -> volume.volumeUp(null)
            value == KeyEvent.KEYCODE_VOLUME_DOWN -> volume.volumeDown(null)
            else -> super.onRemoteAction(device, key, value)
        }
    }
}
