// The JSON tree types under the names the code imports; the served JSON library does the work.
package json

typealias JsonFormat = kotlinx.serialization.json.Json
typealias JsonNode = kotlinx.serialization.json.JsonElement
typealias JsonObjectNode = kotlinx.serialization.json.JsonObject
typealias JsonArrayNode = kotlinx.serialization.json.JsonArray
typealias JsonPrimitiveNode = kotlinx.serialization.json.JsonPrimitive
typealias JsonLiteralNode = kotlinx.serialization.json.JsonPrimitive
typealias JsonNullNode = kotlinx.serialization.json.JsonNull
