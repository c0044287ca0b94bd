package app.ads4

/** The request body's time fields: wall-clock time, the monotonic nanosecond counter and uptime. */
data class TimeSnapshot(val timestamp: Long, val nanoTime: Long, val uptimeMillis: Long)
