// Stands in for Firebase Sessions' cached session settings (SDK internals merged into the app's lambdas): the configs, their holder and the empty default.
package sessions

/** The session settings the SDK caches; a null field is one the server has not sent. */
data class SessionConfigs(
    val sessionsEnabled: Boolean? = null,
    val sessionSamplingRate: Double? = null,
    val sessionTimeoutSeconds: Int? = null,
    val cacheDurationSeconds: Int? = null,
    val cacheUpdatedTime: Long? = null,
) {
    companion object {
        /** The configs a holder keeps, or the empty default while it keeps none. */
        @JvmStatic
        fun fromValue(value: SessionConfigs?): SessionConfigs = value ?: SessionDefaults.empty
    }
}

/** Keeps the configs last read from the settings store. */
class SessionHolder(@Volatile var value: SessionConfigs? = null)

object SessionDefaults {
    /** What a corrupted settings store is replaced with: no setting known. */
    @JvmField
    val empty = SessionConfigs()
}
