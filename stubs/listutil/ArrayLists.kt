// Stand-in for the language runtime's list builder: a new mutable list holding the items in order.
package listutil

object ArrayLists {
    @JvmStatic
    fun <T> arrayToArrayList(vararg items: T): ArrayList<T> = arrayListOf(*items)

    @JvmStatic
    fun <T> asList(items: Array<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> of(vararg items: T): ArrayList<T> = arrayListOf(*items)
}
