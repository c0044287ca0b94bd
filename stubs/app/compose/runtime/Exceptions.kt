// Stand-in for the coroutines library's helper that builds a cancellation with a cause.
package app.compose.runtime

import java.util.concurrent.CancellationException

object Exceptions {
    @JvmStatic
    fun cancellationException(message: String, cause: Throwable?): CancellationException =
        CancellationException(message).also { if (cause != null) it.initCause(cause) }
}
