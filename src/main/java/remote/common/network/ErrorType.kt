/*
 * Outcome categories for a network call, from success through failure kinds.
 */
package remote.common.network

enum class ErrorType {
    SUCCESS,

    ERROR_CONNECT,
    ERROR_HTTP,
    TIMEOUT,
    ERROR_RESPONSE,

    UNKNOWN,
}
