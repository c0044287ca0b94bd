/*
 * Carries one request's outcome; text decodes bytes as UTF-8, staying null without bytes.
 */
package app.ads4

import util.LazyFactory

internal data class NetworkResponse(
    val isSuccessful: Boolean,
    val statusCode: Int,
    val bytes: ByteArray?,
    val error: Exception?
) {
    private val text: String? by LazyFactory.create {
        bytes?.let { String(it) }
    }
}
