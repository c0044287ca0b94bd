/*
 * Contract for supplying an ArrayList chosen by an integer index.
 */
package app.callback

interface IndexedListProvider<T : ArrayList<out Any>> {
    fun getList(index: Int): T
}
