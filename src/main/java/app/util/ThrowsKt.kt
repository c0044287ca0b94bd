package app.util

/**
 * Declared to return Unit, so the compiler cannot tell that calls never return.
 */
public fun throwIllegalArgument(msg: String) {
    throw IllegalArgumentException(msg)
}

/**
 * Returns Nothing, so callers can use it where a value is expected.
 */
public fun illegalArgument(msg: String): Nothing {
    throw IllegalArgumentException(msg)
}

public fun throwIllegalState(msg: String) {
    throw IllegalStateException(msg)
}

/**
 * The same throws under the name that callers reach them by (ThrowsKt.throwIllegalArgument).
 */
object ThrowsKt {
    fun throwIllegalArgument(msg: String) = app.util.throwIllegalArgument(msg)

    fun throwIllegalState(msg: String) = app.util.throwIllegalState(msg)
}
