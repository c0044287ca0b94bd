// Stand-in for a UI toolkit's annotated text (R8-merged internals, not public): the text with its annotation ranges and the records its savers and layout read.
package app.ads

class ComposerCore(@JvmField val ranges: List<Any?>?, @JvmField val text: String) {
    interface Annotation

    class Range<T>(@JvmField val item: T, @JvmField val start: Int, @JvmField val end: Int, @JvmField val tag: String = "")

    open class Node

    class Entry

    class ListItem(@JvmField val name: String, @JvmField val groupKey: Any?, @JvmField val id: Any?, @JvmField val extra: Any?)
}
