// Stand-in for the serialization runtime's helper that turns a descriptor list into an array.
package factories

import kotlinx.serialization.descriptors.SerialDescriptor

object DescriptorArrays {
    /** The descriptors as an array; a null or empty list gives an empty array. */
    @JvmStatic
    fun compact(list: List<Any?>?): Array<SerialDescriptor> =
        if (list.isNullOrEmpty()) emptyArray() else Array(list.size) { list[it] as SerialDescriptor }
}
