/*
 * Running is a single check of whether a session's work is active.
 */
package media.cast

abstract class PlaySession<T> {
    fun interface Running<T> {
        fun isRunning(): Boolean
    }
}
