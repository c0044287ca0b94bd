/*
 * Holds one discovered AirPlay receiver: five identity values from the constructor, plus a model
 * name and last-seen time that can change. Equality and hashing use only the constructor values,
 * so updating modelName or lastSeen does not change where the device sits in a hash map.
 */
package airplay.discovery

import brand.DeviceBrand

class AirPlayDevice(
    @JvmField val deviceId: String,
    val ipAddress: String,
    val name: String,
    val port: Int,
    val brand: DeviceBrand
) {
    var modelName = ""
    /**
     * -1 means never seen, and every sweep treats any negative value as dead.
     */
    var lastSeen = -1L

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AirPlayDevice) {
            return false
        }

        if (deviceId != other.deviceId) {
            return false
        }
        if (ipAddress != other.ipAddress) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (port != other.port) {
            return false
        }

        return brand === other.brand
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + ipAddress.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + port.hashCode()
        result = 31 * result + brand.hashCode()
        return result
    }

    override fun toString(): String {
        return "id= $deviceId, ip= $ipAddress, name= $name" + ", modelName= " + modelName + ", port= " + port + ", brand= " + brand
    }
}
