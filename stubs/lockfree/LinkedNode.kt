// Stand-in for a coroutine library's lock-free list internals (obfuscated, not served under these names): a node whose next field is swapped atomically, and a node state.
package lockfree

open class LinkedNode {
    @Volatile @JvmField var next: Any? = null
}

class NodeState
