// Stand-in for the collection library's set factory.
package collection

object ObjectSets {
    @JvmStatic
    fun newSet(): MutableSet<Any?> = LinkedHashSet()
}
