package app.ssdp

/**
 * Told about a found device; the description argument may be null.
 */
internal interface DeviceListener
{
    fun onDeviceFound(
        description: DeviceDescription?
    )
}
