// Stand-in for the UI toolkit's scroll dispatcher (R8-merged internals, not public): takes a scroll of one kind as a packed offset.
package app.callbacks

fun interface EditClickListener {
    fun dispatch(kind: Int, offset: Long)
}
