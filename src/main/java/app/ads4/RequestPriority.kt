package app.ads4

/** Order in which queued requests and downloads run, lowest first in declaration order. */
enum class RequestPriority { LOW, NORMAL, HIGH }
