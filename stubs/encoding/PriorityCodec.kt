// Stand-in for the transport library's priority-to-column codec.
package encoding

import app.provider.TransportContext

object PriorityCodec {
    @JvmStatic
    fun toInt(priority: TransportContext.Priority): Int = priority.ordinal
}
