// Stand-in for the JSON library's internal naming-strategy lookup (kotlinx.serialization keeps it internal): a class descriptor's names follow the Json's naming strategy, if one is set.
package naming

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy

object NamingChecks {
    @OptIn(ExperimentalSerializationApi::class)
    fun check(descriptor: SerialDescriptor, json: Json): JsonNamingStrategy? =
        if (descriptor.kind == StructureKind.CLASS) json.configuration.namingStrategy else null
}
