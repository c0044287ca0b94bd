/*
 * Hands out one monitor object per key for callers to synchronize on. acquire holds lock while
 * checking and inserting, so concurrent calls with one key get the same object.
 */
package app.util6

/**
 * 通过存储同 key 的锁对象，用于互斥特定 key 方法块的执行
 */
object KeyLocks {

    val locks = mutableMapOf<String, Any>()

    val lock = Any()

    fun acquire(key: String): Any {
        synchronized(lock) {
            return if (!locks.containsKey(key)) {
                val newLock = Any()
                locks[key] = newLock
                newLock
            } else {
                locks[key]!!
            }
        }
    }
}
