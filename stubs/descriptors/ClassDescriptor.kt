// Stand-in for the serialization runtime's generated class descriptor: element names with their descriptors.
package descriptors

import kotlinx.serialization.descriptors.SerialDescriptor

class ClassDescriptor(val elementNames: Array<String>, val elementDescriptors: Array<SerialDescriptor>)
