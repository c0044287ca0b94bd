/*
 * BaseCommand is an abstract base for commands that carry an integer error code and leave
 * processing, decoding, encoding, priority, payload and update handling to subclasses. dispatch
 * runs process and funnels any failure other than a NullPointerException through crash handling
 * before rethrowing it. toString shows the payload only for one specific code. The companion holds
 * two standalone helpers: one flattens a throwable into alternating key and value entries, the
 * other writes an int as four big-endian bytes.
 */
package app.listing

import app.actions.CastHelper
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Pair
import crash.CrashReporter
import decoding.DecodeContext
import encoding.EncodeState
import encoding.EncodedInput
import errors.ErrorInfo
import io.netty.buffer.ByteBuf
import java.io.PrintWriter
import java.io.StringWriter
import messages.MessageData
import options.MessageOptions
import render.SelectionSpan
import text.TextSource

abstract class BaseCommand(@JvmField val errorCode: Int) {

    /**
     * The settings argument is ignored, and errorCode is always set to 5.
     */
    constructor(settings: MessageOptions.Settings?) : this(5)

    abstract fun process(source: TextSource?)

    abstract fun decode(input: EncodedInput?, context: DecodeContext?): Any?

    abstract fun encode(data: MessageData?, state: EncodeState?): ByteBuf?

    abstract fun setPriority(priority: Int)

    /**
     * A NullPointerException from process is rethrown unchanged. Any other throwable goes to
     * CastHelper.rethrowFatal and CrashReporter.report, and if neither throws, it comes back out
     * as the cause of a new NullPointerException.
     */
    fun dispatch(source: TextSource?) {
        try {
            this.process(source)
        } catch (e: NullPointerException) {
            throw e
        } catch (t: Throwable) {
            CastHelper.rethrowFatal(t)
            CrashReporter.report(t)
            val actuallyNotNPE =
                NullPointerException("Actually not, but can't pass out an exception otherwise...")
            // initCause keeps the real failure reachable through getCause on the wrapper.
            actuallyNotNPE.initCause(t)
            throw actuallyNotNPE
        }
    }

    abstract fun getPayload(): Any?

    override fun toString(): String {
        when (this.errorCode) {
            // Only errorCode 7 prints the payload, and a null payload makes the !! throw. Every
            // other code falls back to the default Object string.
            7 -> return getPayload()!!.toString()
        }
        return super.toString()
    }

    abstract fun onUpdate(value: Float, timeMillis: Long, phase: SelectionSpan?)

    abstract fun applyTypeface(typeface: Typeface, alpha: Boolean)

    companion object {
        @JvmStatic
        fun buildErrorInfo(info: Throwable, error: ErrorInfo?): Array<Any?> {
            // For an IOException with message "x" and a null ErrorInfo, the result is
            // ["exception_name","IOException","description","x","stack_trace",trace], six slots in
            // all. Passing an ErrorInfo adds "error_code" as a fourth pair.
            val errorInfoList: MutableList<Pair<Any, Any?>> = ArrayList(3)
            errorInfoList.add(Pair(
                "exception_name",
                info.javaClass.simpleName
            ))
            errorInfoList.add(Pair("description", info.message))
            val stringWriter = StringWriter()
            info.printStackTrace(PrintWriter(stringWriter))
            val stackTrace = stringWriter.buffer.toString()
            // The stack_trace pair is left out when printStackTrace writes nothing.
            if (!TextUtils.isEmpty(stackTrace)) {
                errorInfoList.add(Pair("stack_trace", stackTrace))
            }
            if (error != null) {
                errorInfoList.add(
                    Pair(
                        "error_code",
                        error.errorCode
                    )
                )
            }
            // Flatten into an array of alternating keys and values
            val resultArray = arrayOfNulls<Any>(errorInfoList.size * 2)
            var valueIndex = 1
            var keyIndex = 0
            // Pair z lands at indices 2z (key) and 2z+1 (value).
            for (z in errorInfoList.indices) {
                val pair = errorInfoList[z]
                resultArray[keyIndex] = pair.first
                resultArray[valueIndex] = pair.second
                keyIndex += 2
                valueIndex += 2
            }
            return resultArray
        }

        @JvmStatic
        fun writeIntBigEndian(value: Int, offset: Int, buffer: ByteArray) {
            // The most significant byte goes first, so 0x01020304 at offset 0 becomes 1, 2, 3, 4.
            // offset+3 must lie within buffer, or an ArrayIndexOutOfBoundsException is thrown.
            buffer[offset + 0] = (value ushr 24).toByte()
            buffer[offset + 1] = (value ushr 16).toByte()
            buffer[offset + 2] = (value ushr 8).toByte()
            buffer[offset + 3] = value.toByte()
        }
    }
}
