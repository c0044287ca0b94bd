// Stand-in for a library's reference-counted resource (R8-merged, absent from the tree): holds the count and the resource released when it reaches zero; nothing in the app creates one.
package refcount

class RefCountedResource private constructor(val resource: Releasable) {
    var refCount: Int = 0

    fun interface Releasable {
        fun release()
    }
}
