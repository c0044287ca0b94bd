/*
 * Measures to the largest size its constraints allow and places no child itself; layout is
 * delegated to one fixed placement action.
 */
package app.actions

import layout.MeasurePolicy
import layout.MeasureResult
import maps.EmptyMaps
import node.MeasureScope
import placement.PlacementAction
import unit.Constraints

object ConstraintMeasurer : MeasurePolicy {

    /**
     * One instance, created once and passed to every layout call.
     */
    val measurePolicy = PlacementAction(2)

    override fun measure(
        scope: MeasureScope,
        measurables: List<*>,
        constraints: Long
    ): MeasureResult {
        val maxWidth = Constraints.getMaxWidth(constraints)
        val maxHeight = Constraints.getMaxHeight(constraints)
        return scope.layout(maxWidth, maxHeight, EmptyMaps.EMPTY, measurePolicy)
    }
}
