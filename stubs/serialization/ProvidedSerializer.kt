// Stand-in for the serialization runtime's serializer handed in by a provider.
package serialization

import kotlinx.serialization.KSerializer

interface ProvidedSerializer : KSerializer<Any?>
