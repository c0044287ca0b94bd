/*
 * Wraps a call's data, code, message and error type. `isSuccess` is false when `errorType` is
 * null.
 */
package remote.common.network

data class ResponseBean<out T>(
    val data: T?,
    val responseCode: Int?,
    val errorMessage: String? = null,
    val errorType: ErrorType?,
) {
    val isSuccess: Boolean
        get() = errorType == ErrorType.SUCCESS
}
