package compat

/**
 * Holder of the API 26 notification-channel step; the mirror service touches it before building
 * the channel so it is loaded first.
 */
object MediaControlWrapper {
    @JvmStatic
    fun ensureInitialized() {}
}
