// Stand-in for the UI toolkit's entry that carries its place in a drawing order.
package app.compose.runtime

interface OrderedItem {
    val order: Int
}
