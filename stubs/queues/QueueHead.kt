// Stand-in for a coroutine library's lock-free queue head (obfuscated, not served under this name): the state field that is swapped atomically.
package queues

open class QueueHead {
    @Volatile @JvmField var state: Any? = null
}
