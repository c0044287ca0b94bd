/*
 * Maps DeviceBrand values by ordinal to numeric ids and display names, and holds a DeviceInfo
 * registry keyed by device id.
 */
package app.device.task

import brand.DeviceBrand
import remote.model.DeviceInfo

object BrandMapper {
    @JvmField
    val registry: HashMap<String, DeviceInfo> = HashMap()

    @JvmStatic
    fun brandToId(brand: DeviceBrand): Int? {
        // Results depend on the declaration order of DeviceBrand; ordinals 4, 5, 12 and any above
        // 14 give null.
        return when (brand.ordinal) {
            10 -> 7
            9 -> 6
            7 -> 2
            8 -> 3
            13 -> 10
            1 -> 1
            2 -> 8
            3 -> 4
            6 -> 9
            14 -> 12
            0 -> 5
            11 -> 11
            else -> null
        }
    }

    @JvmStatic
    fun brandName(brand: DeviceBrand?): String? {
        // A null brand becomes -1, which gives null.
        return when (brand?.ordinal ?: -1) {
            14 -> "Hisense"
            13, 7, 1 -> "Samsung"
            9 -> "Vizio"
            0 -> "Roku"
            11 -> "Google"
            6 -> "Apple"
            3, 8 -> "LG"
            10 -> "Sony"
            2 -> "Fire"
            else -> null
        }
    }
}
