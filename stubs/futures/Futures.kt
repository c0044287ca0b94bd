// Stand-in for a futures library's internal state records (obfuscated, not served under these names): the future whose value field is swapped atomically, and a waiter node.
package futures

open class FutureState {
    @Volatile @JvmField var value: Any? = null
}

class Node
