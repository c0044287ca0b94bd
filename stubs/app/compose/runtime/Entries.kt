// Stand-ins for the UI toolkit's keyed list entries, the keys they carry, and a frame-time callback.
package app.compose.runtime

interface EntryKey

interface KeyedEntry {
    val key: Any?
}

/** Told each frame's time. */
fun interface Callback {
    fun invoke(value: Long)
}
