// Stand-in for the transport library's SQL event store: its database, size limits and dropped-event record.
package app.storage

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import app.provider.TransportContext
import encoding.PriorityCodec
import metrics.EventDrop

class RangeSnapshot(private val db: SQLiteDatabase, val limits: Limits) {
    /** Events dropped per transport and reason. */
    val drops = HashMap<Pair<String, EventDrop.Reason>, Long>()

    fun database(): SQLiteDatabase = db

    fun recordFailure(count: Int, transportName: String, reason: EventDrop.Reason) {
        val key = transportName to reason
        drops[key] = (drops[key] ?: 0L) + count
    }

    class Limits(private val maxBytes: Long, private val blockSize: Int) {
        fun maxBytes(): Long = maxBytes
        fun blockSize(): Int = blockSize
    }

    /** Work run against the store's database. */
    fun interface Callback {
        fun apply(db: Any?): Any
    }

    companion object {
        /** The row id of the context with the same backend, priority and extras, or null. */
        @JvmStatic
        fun findContextId(db: SQLiteDatabase, context: TransportContext): Long? {
            val args = ArrayList<String>()
            var where = "backend_name = ? and priority = ?"
            args.add(context.backendName)
            args.add(PriorityCodec.toInt(context.priority).toString())
            val extras = context.extras
            if (extras != null) {
                where += " and extras = ?"
                args.add(Base64.encodeToString(extras, 0))
            } else {
                where += " and extras is null"
            }
            val cursor: Cursor = db.query("transport_contexts", arrayOf("_id"), where, args.toTypedArray(), null, null, null)
            cursor.use { return if (it.moveToNext()) it.getLong(0) else null }
        }
    }
}
