// Stand-in for a coroutine library's state-update internals (obfuscated, not served under these names): a target whose state field is swapped atomically, and a pending update node.
package sync

open class UpdateTarget {
    @Volatile @JvmField var state: UpdateNode? = null
}

class UpdateNode
