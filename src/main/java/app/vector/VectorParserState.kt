/*
 * Wraps an XML resource parser while vector attributes are read, accumulating the
 * configuration-change mask of every TypedArray read through getNamedFloat.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.device.DeviceFormFilter
import color.appearance.AppearanceAttributes
import path.PathBuffer

class VectorParserState(val parser: XmlResourceParser) {
    var configChanges: Int = 0
    /**
     * Scratch path buffer preallocated with 64 floats; it takes no part in equals or hashCode.
     */
    val pathBuffer: PathBuffer = PathBuffer().also { it.data = FloatArray(64) }

    fun getNamedFloat(typedArray: TypedArray, attrName: String, index: Int, defaultValue: Float): Float {
        val value = AppearanceAttributes.readFloat(typedArray, parser, attrName, index, defaultValue)
        addConfigChanges(typedArray.changingConfigurations)
        return value
    }

    fun addConfigChanges(changes: Int) {
        // Bitwise OR keeps every bit seen so far: masks 0x1 then 0x4 leave 0x5.
        configChanges = changes or configChanges
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VectorParserState) {
            return false
        }
        // Equality uses only the parser and the accumulated mask, which matches hashCode.
        return parser == other.parser && configChanges == other.configChanges
    }

    override fun hashCode(): Int {
        return parser.hashCode() * 31 + Integer.hashCode(configChanges)
    }

    override fun toString(): String {
        return DeviceFormFilter.appendIntAndChar(
            StringBuilder("AndroidVectorParser(xmlParser=").append(parser).append(", config="), configChanges,
            ')'
        )
    }
}
