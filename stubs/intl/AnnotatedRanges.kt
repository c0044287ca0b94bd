// Stand-ins for the text toolkit's restored annotation ranges and the list that holds them.
package intl

/** One annotation over [start, end) of a text. */
class ItemEntry(val item: Any?, val start: Int, val end: Int, val tag: String)

class AlignmentKind(val entries: List<ItemEntry>)
