// Stand-in for a crash-report JSON reader: parses one JSON object from a stream reader into maps, lists and values.
package reportjson

import android.util.JsonReader
import android.util.JsonToken

object JsonTransform {
    fun interface ObjectParser<T> {
        fun parse(reader: JsonReader): T
    }

    /** Each element of an array, read by parser. */
    @JvmStatic
    fun <T> parseArray(reader: JsonReader, parser: ObjectParser<T>): List<T> {
        val result = ArrayList<T>()
        reader.beginArray()
        while (reader.hasNext()) result.add(parser.parse(reader))
        reader.endArray()
        return result
    }

    /** An object as a map in document order; nested arrays become lists. */
    @JvmStatic
    fun parseObject(reader: JsonReader): Map<String, Any?> {
        val result = LinkedHashMap<String, Any?>()
        reader.beginObject()
        while (reader.hasNext()) {
            result[reader.nextName()] = parseValue(reader)
        }
        reader.endObject()
        return result
    }

    private fun parseValue(reader: JsonReader): Any? = when (reader.peek()) {
        JsonToken.BEGIN_OBJECT -> parseObject(reader)
        JsonToken.BEGIN_ARRAY -> {
            val list = ArrayList<Any?>()
            reader.beginArray()
            while (reader.hasNext()) list.add(parseValue(reader))
            reader.endArray()
            list
        }
        JsonToken.BOOLEAN -> reader.nextBoolean()
        JsonToken.NUMBER -> reader.nextString().let { it.toLongOrNull() ?: it.toDouble() }
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        else -> reader.nextString()
    }
}
