package app.cast.setup

import media.cast.CastPlayer

/**
 * Single shared map of UniversalSession values keyed by String, alive for the whole process.
 */
object SessionRegistry {
    val sessions = CastPlayer<String, UniversalSession>()
}
