// The serialization library's deserialization strategy under the name the code imports.
package serial

typealias Deserializer = kotlinx.serialization.DeserializationStrategy<Any?>
