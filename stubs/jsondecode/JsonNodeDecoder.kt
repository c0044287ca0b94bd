// Stand-in for the JSON library's tree decoders: each hands its node to the served JSON library.
package jsondecode

import json.JsonArrayNode
import json.JsonFormat
import json.JsonNode
import json.JsonObjectNode
import json.JsonPrimitiveNode
import serial.Deserializer

abstract class JsonNodeDecoder(val json: JsonFormat, val node: JsonNode) {
    fun decodeSerializableValue(deserializer: Deserializer): Any? = json.decodeFromJsonElement(deserializer, node)
}

/** The discriminator names the class property of a polymorphic object; the descriptor argument is unused here. */
class ObjectNodeDecoder(json: JsonFormat, node: JsonObjectNode, val discriminator: String?, descriptor: Any?) :
    JsonNodeDecoder(json, node)

class ArrayNodeDecoder(json: JsonFormat, node: JsonArrayNode) : JsonNodeDecoder(json, node)

class PrimitiveNodeDecoder(json: JsonFormat, node: JsonPrimitiveNode, val polyDiscriminator: String?) :
    JsonNodeDecoder(json, node)
