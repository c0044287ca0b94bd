/*
 * Carries an auction's impression ids; each instance gets a fresh random eventId, which equals()
 * ignores.
 */
package app.ads4

import java.util.UUID

data class ImpressionEventPayload(
    val auctionId: String = "",
    val impressionIds: List<String> = emptyList()
) {
    val eventId: String = UUID.randomUUID().toString()
}
