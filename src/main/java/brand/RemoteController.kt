/*
 * Contract for a brand's remote: connect, disconnect, search, send actions and list the supported
 * brands.
 */
package brand

interface RemoteController {
    fun connect(device: Any?)

    fun disconnect(device: Any?)

    fun startSearch()

    fun remoteAction(ip: Any?, deviceId: Any?, action: Any?)

    fun getSupportBrand(): List<DeviceBrand>
}
