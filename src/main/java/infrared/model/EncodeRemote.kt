/*
 * Holds one infrared key code with its brand, category, remote index and carrier frequency. All
 * six values are public JVM fields, so Java code reads them directly without getters.
 */
package infrared.model

data class EncodeRemote(
    @JvmField val keyName: String,
    @JvmField val keyValue: String,
    @JvmField val brandId: Int,
    @JvmField val categoryId: Int,
    @JvmField val remoteIndexId: Int,
    @JvmField val irCarrierFrequency: Int
) {
    // Hash and string form use the order brandId, categoryId, remoteIndexId, keyName, irCarrierFrequency, keyValue.
    override fun hashCode(): Int {
        // Int.hashCode returns the value itself, so brandId 1 and categoryId 2 give 1*31+2 = 33
        // after two steps, and larger values wrap on overflow. Equality still comes from the data
        // class over all six fields, so equal objects hash equally.
        var result = brandId.hashCode()
        result = result * 31 + categoryId.hashCode()
        result = result * 31 + remoteIndexId.hashCode()
        result = result * 31 + keyName.hashCode()
        result = result * 31 + irCarrierFrequency.hashCode()
        result = result * 31 + keyValue.hashCode()
        return result
    }

    override fun toString(): String =
        "EncodeRemote(brandId=$brandId, categoryId=$categoryId, remoteIndexId=$remoteIndexId, keyName=$keyName, irCarrierFrequency=$irCarrierFrequency, keyValue=$keyValue)"
}
