// Stand-in for the library store that combines a DeviceSource with its parameters (R8-merged, absent from the tree): it is only reached with a DeviceSource, which nothing creates.
package collections

import descriptors.DeviceSource

object DeviceStore {
    fun combine(source: DeviceSource, params: Any?): Any? = null
}
