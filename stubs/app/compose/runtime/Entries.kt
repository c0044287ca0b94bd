// Stand-ins for the UI toolkit's keyed list entries and the keys they carry.
package app.compose.runtime

interface EntryKey

interface KeyedEntry {
    val key: Any?
}
