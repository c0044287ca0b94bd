// Stand-in for the UI toolkit's deferred content entry.
package content

fun interface ContentItem {
    fun resolve(): Any?
}
