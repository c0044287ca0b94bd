// Stand-in for the serialization runtime's generated class descriptor: it knows the serializer it was generated for.
package factories

import kotlinx.serialization.KSerializer

interface StoreOwner {
    /** The generated serializer behind the descriptor, or null for a descriptor built by hand. */
    val serializerSource: SerializerSource?

    interface SerializerSource {
        /** The serializers of the class's type parameters, in declaration order. */
        fun typeParametersSerializers(): Array<KSerializer<*>>
    }
}
