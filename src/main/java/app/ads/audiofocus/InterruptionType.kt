package app.ads.audiofocus

/**
 * Defines the category of an audio interruption.
 */
internal data class InterruptionType(val name: String) {
    companion object {
        /**
         * Equality is by name, so any InterruptionType("AUDIO") matches AUDIO in the set.
         */
        val APP_LIFECYCLE = InterruptionType("APP_LIFECYCLE")
        val AUDIO = InterruptionType("AUDIO")
    }
}
