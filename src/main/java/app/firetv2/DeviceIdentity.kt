package app.firetv2

import app.ssdp.DeviceDescription
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer

/**
 * Who a Fire TV is: found by SSDP (description), by the Fling player discovery (player and its
 * unique identifier), or both once the two are matched by name.
 */
data class DeviceIdentity(
    val deviceId: String,
    val name: String,
    val uniqueIdentifier: String?,
    val player: RemoteMediaPlayer? = null,
    val description: DeviceDescription? = null
)
