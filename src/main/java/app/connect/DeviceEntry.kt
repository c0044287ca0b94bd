/*
 * Pairs a discovered device with the brand detect assigned it.
 */
package app.connect

import brand.DeviceBrand
import com.connectsdk.device.ConnectableDevice

class DeviceEntry(val brand: DeviceBrand, val device: ConnectableDevice) {

    override fun toString(): String {
        return " $brand  $device"
    }

}
