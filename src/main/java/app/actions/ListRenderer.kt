/*
 * Draws the inline content entries of an annotated string. Each entry gets its own Layout, whose
 * content calls the entry's composable with the text of its range. Policy measures that content:
 * it measures every child with the incoming constraints, takes the full maximum width and height,
 * and places the children through ActionHandler type 0.
 */
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Placeable
import ui.layout.Layout
import ui.measure.Measurable
import ui.measure.MeasurePolicy
import ui.measure.MeasureResult
import ui.node.MeasuringScope
import ui.text.AnnotatedString
import ui.text.InlinePlaceholder
import ui.unit.Constraints

object ListRenderer {
    // Measures every child with the incoming constraints and places them all at the origin.
    object Policy : MeasurePolicy {
        override fun measure(
            scope: MeasuringScope,
            measurables: List<Measurable>, constraints: Long
        ): MeasureResult {
            val placeables = ArrayList<Placeable>(measurables.size)
            for (index in 0 until measurables.size) {
                placeables.add(measurables[index].measure(constraints))
            }
            // The reported size is the maximum the constraints allow, whatever the children
            // measured, so the child sizes have no effect on it.
            val width = Constraints.maxWidth(constraints)
            val height = Constraints.maxHeight(constraints)
            // Type 0 makes the handler cast the placeables list back and place each child at the
            // origin.
            return scope.layout(width, height, emptyMap(), ActionHandler(placeables, 0))
        }
    }

    /**
     * The first list is for placeholders and the second for composable items, and both start
     * empty.
     */
    @JvmField
    val DEFAULT_PAIR: Pair<List<AnnotatedString.ListItem<InlinePlaceholder>>, List<AnnotatedString.ListItem<@Composable (String) -> Unit>>> = Pair(
        emptyList(),
        emptyList()
    )

    @JvmStatic
    @Composable
    fun AnnotatedString.renderList(list: List<AnnotatedString.ListItem<@Composable (String) -> Unit>>) {
        // One Layout is emitted per entry, so an empty list emits nothing.
        for (index in 0 until list.size) {
            val entry = list[index]
            val block = entry.item
            Layout(
                content = { block(subSequence(entry.start, entry.end).text) },
                measurePolicy = remember { Policy }
            )
        }
    }
}
