/*
 * Contract for supplying a single ArrayList without a selection argument.
 */
package app.callback

interface ListProvider<T : ArrayList<out Any>> {
    fun getList(): T
}
