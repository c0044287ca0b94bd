package app.ads4

/** Order in which queued requests and downloads run: a lower rank runs first. */
enum class RequestPriority(val rank: Int) { LOW(2), NORMAL(1), HIGH(0) }
