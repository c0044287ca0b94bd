package app.ads4

/** How an ad unit's asset download ended. */
enum class LoadOutcome { SUCCESS, READY_TO_SHOW, FAILURE }
