// Stand-in for the compose runtime's receiver of applied snapshot changes.
package app.ui.items

fun interface ItemHolder {
    fun accept(changes: Set<*>)
}
