/*
 * Immutable holder of event tracking settings with a hand-written hashCode and toString.
 */
package app.ads4

data class TrackingConfig(
    val eventLimit: Int,
    val endpoint: String,
    val isEnabled: Boolean,
    val windowDuration: Int,
    val persistenceEnabled: Boolean,
    val persistenceMaxEvents: Int,
    val blackList: List<String>
) {
    // Hash and text form list isEnabled and blackList first, unlike the constructor
    override fun hashCode(): Int {
        // Hashes all seven properties, the same ones the generated equals compares, so equal
        // configs get equal hashes.
        var result = isEnabled.hashCode()
        // The list hash depends on its elements and their order, so ["a","b"] and ["b","a"] hash
        // differently.
        result = 31 * result + blackList.hashCode()
        result = 31 * result + endpoint.hashCode()
        result = 31 * result + eventLimit.hashCode()
        result = 31 * result + windowDuration.hashCode()
        result = 31 * result + persistenceEnabled.hashCode()
        result = 31 * result + persistenceMaxEvents.hashCode()
        return result
    }

    override fun toString(): String =
        "TrackingConfig(isEnabled=$isEnabled, blackList=$blackList, endpoint=$endpoint, eventLimit=$eventLimit, " +
            "windowDuration=$windowDuration, persistenceEnabled=$persistenceEnabled, " +
            "persistenceMaxEvents=$persistenceMaxEvents)"
}
