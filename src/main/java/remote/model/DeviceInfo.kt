/*
 * Holds a remote device's identity and display name, plus its connection state and last connected
 * time, which can both change. Equality and hash use deviceId, brandId, name, updatedTime and type
 * only. Two instances that differ only in connection data are therefore equal. Because name is
 * mutable, renaming an instance changes its hash while it sits in a hash-based collection.
 */
package remote.model

import device.RemoteDevice

class DeviceInfo(
     brandId: Int,
     deviceId: String,
     clientType: Int,
     displayName: String,
    updatedTime: Long
){
    val deviceId: String
    val brandId: Int
    var name: String
    val updatedTime: Long
    var connectionState: RemoteDevice? = null
    var lastConnectedTime: Long = 0
    val type: Int

    init {
        this.deviceId = deviceId
        this.brandId = brandId
        this.name = displayName
        this.updatedTime = updatedTime
        this.type = clientType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceInfo) return false

        return (deviceId == other.deviceId
                && brandId == other.brandId
                && this.name == other.name
                && updatedTime == other.updatedTime
                && type == other.type)
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        // Each field is folded in with the usual 31 multiplier, in the same field order that
        // equals compares.
        result = 31 * result + brandId
        result = 31 * result + name.hashCode()
        result = 31 * result + updatedTime.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        // This leaves out updatedTime and type, and prints connectionState through its own
        // toString, or "null" when it is unset.
        return ("deviceId= " + deviceId + ", brandId= " + brandId + ", name= " + this.name + ", " + connectionState)
    }
}
