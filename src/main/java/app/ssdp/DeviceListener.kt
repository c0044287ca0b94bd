package app.ssdp

/**
 * Told about each newly described device; its listeners read the description directly.
 */
internal interface DeviceListener
{
    fun onDeviceFound(
        description: DeviceDescription
    )
}
