package controller

import airplay.discovery.AirPlayDevice
import device.ConnectError
import device.ConnectionState

/**
 * What a network-service driver (Android TV, AirPlay) reports about the devices it finds.
 */
interface ControllerListener {
    fun onDeviceAdded(deviceInfo: AirPlayDevice)

    fun onDeviceRemoved(device: AirPlayDevice)

    fun onDeviceError(deviceInfo: AirPlayDevice, error: ConnectError)

    fun onDeviceStatusChanged(deviceInfo: AirPlayDevice, status: ConnectionState)
}
