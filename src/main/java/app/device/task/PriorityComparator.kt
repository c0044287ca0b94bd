/*
 * Compares DeviceInfo by updatedTime with the arguments swapped, so sorting gives the reverse of
 * ComparisonUtils.compare order.
 */
package app.device.task

import comparison.ComparisonUtils
import remote.model.DeviceInfo

class PriorityComparator<T> : Comparator<DeviceInfo> {
    override fun compare(other: DeviceInfo, pattern: DeviceInfo): Int {
        return ComparisonUtils.compare(pattern.updatedTime, other.updatedTime)
    }
}
