/*
 * Dispatches on `$id`: id 0 wraps an Int code in a ResultHolder, and id 1 formats a byte as hex.
 * Any other id logs the banner select-mode request to two analytics sinks, but only when given
 * true.
 */
package app.ads

import android.os.Bundle
import app.eventlog.EventLogger
import base.EmptyResult
import kotlin.Function1 as ResultCallback2
import remote.market.analytics.AnalyticsManager
import ui.components.ResultHolder

class ModeFunction(@JvmField val `$id`: Int) : ResultCallback2<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (`$id`) {
            0 -> run {
                val code = arg as Int
                ResultHolder(code)
            }
            1 -> run {
                // Formats a byte as an upper-case hex literal, e.g. 0x0A
                val b = arg as Byte
                val byteVal = b.toInt() and 0xff
                // For example, byte 5 gives "5", which is padded to "05" and returned as 0x05.
                val hexStr = byteVal.toString(16).uppercase()
                "0x" + hexStr.padStart(2, '0')
            }
            else -> run {
                val ok = arg as Boolean
                if (ok) {
                    // One empty Bundle instance is shared by both loggers.
                    val bundleX = Bundle()
                    AnalyticsManager.logEvent(
                        "c_banner_select_mode_request",
                        bundleX
                    )
                    EventLogger.logEvent(
                        bundleX,
                        "c_banner_select_mode_request"
                    )
                }
                // EmptyResult.INSTANCE is returned whether ok was true or false.
                EmptyResult.INSTANCE
            }
        }
    }
}
