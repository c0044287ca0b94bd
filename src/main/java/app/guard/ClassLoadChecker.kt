package app.guard

import java.util.Collections

/**
 * Keeps a failing component from running again: once a class has thrown through
 * handleThrowable, isFlagged reports it and its callers skip it for the rest of the process.
 */
object ClassLoadChecker {
    private val flagged: MutableSet<Class<*>> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun isFlagged(clazz: Class<*>): Boolean = flagged.contains(clazz)

    @JvmStatic
    fun handleThrowable(clazz: Class<*>, throwable: Throwable) {
        flagged.add(clazz)
        throwable.printStackTrace()
    }
}
