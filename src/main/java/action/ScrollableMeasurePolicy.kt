/*
 * Implements a layout node that lets one child be larger than itself along one axis and turns the
 * excess into a scroll range. `measure` measures the child unbounded along the scroll axis and
 * clamps its own size to the incoming maximums. It then writes the overflow into `scrollState` as
 * the maximum position, pulls the current position down to that maximum, and records the viewport
 * length. `applySemantics` exposes backward and forward scroll actions for the same axis.
 * `scrollState` must be assigned before either method runs.
 */
package action

import app.util.ThrowsKt
import gestures.Orientation
import layout.Measurable
import layout.MeasureResult
import node.MeasurePolicy
import node.MeasureScope
import node.SemanticsApplier
import app.compose.runtime.DeviceStatus
import semantics.AccessibilityAction
import semantics.SemanticsActions
import semantics.SemanticsPropertyReceiver
import app.util3.DeviceInfo
import snapshot.DeviceRegistry
import ui.layout.Modifier2
import unit.ConstraintHelper

class ScrollableMeasurePolicy : Modifier2.LayoutNode(), MeasurePolicy, SemanticsApplier {
    @JvmField
    var isVertical: Boolean = false
    /**
     * Uninitialised access in `measure` throws, so this must be assigned before the first layout
     * pass.
     */
    lateinit var scrollState: ScrollState

    override fun measure(p1: MeasureScope, p2: Measurable, p3: Long): MeasureResult {
        val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
        val vertical = Orientation.Vertical

        if (orientation == vertical) {
            // The node's own size is clamped to the maximum along the scroll axis, so an infinite
            // maximum there would leave no finite size to report.
            if (ConstraintHelper.maxHeight(p3) == Integer.MAX_VALUE) {
                ThrowsKt.throwIllegalState("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        } else {
            if (ConstraintHelper.maxWidth(p3) == Integer.MAX_VALUE) {
                ThrowsKt.throwIllegalState("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        }

        // Despite its name, this is the maximum height passed to the child: unbounded when
        // vertical, the parent's maximum height otherwise. The cross axis keeps the parent's
        // maximum and both minimums drop to 0.
        val widthConstraint = if (isVertical) Integer.MAX_VALUE else ConstraintHelper.maxHeight(p3)
        val childConstraints = ConstraintHelper.copyConstraints(
            p3,
            0,
            if (isVertical) ConstraintHelper.maxWidth(p3) else Integer.MAX_VALUE,
            0,
            widthConstraint,
            5
        )
        val placeable = p2.measure(childConstraints)

        val outWidth = placeable.width
        val maxWidth = ConstraintHelper.maxWidth(p3)
        val width = if (outWidth > maxWidth) maxWidth else outWidth

        val outHeight = placeable.height
        val maxHeight = ConstraintHelper.maxHeight(p3)
        val height = if (outHeight > maxHeight) maxHeight else outHeight

        // Overflow along each axis. For example, a child 1500 tall in a box limited to 1000 gives
        // a height of 1000 and a diff of 500, while a child shorter than the box gives 0.
        val heightDiff = placeable.height - height
        val widthDiff = placeable.width - width
        val scrollDiff = if (isVertical) heightDiff else widthDiff

        val scroll = scrollState
        (scroll.maxPositionState as DeviceStatus).value = scrollDiff

        // Clamp the current position without recording the read
        val localDevice = DeviceRegistry.localInfo.get() as DeviceInfo?
        val snapshot = if (localDevice != null) localDevice.snapshotCallback() else null
        val previous = DeviceInfo.setCurrent(localDevice)

        try {
            // For example, a position of 700 when the new maximum is 500 becomes 500, while a
            // position at or below the maximum is left alone. The `finally` restores the previous
            // snapshot state even if this write throws.
            val length = scroll.lengthState as DeviceStatus
            if (length.value > scrollDiff) {
                length.value = scrollDiff
            }
        } finally {
            DeviceInfo.restore(localDevice, previous, snapshot)
        }

        // The visible length along the scroll axis, that is, the clamped height or width, is
        // stored in the `index` state.
        val offset = if (isVertical) height else width
        (scrollState.index as DeviceStatus).value = offset

        // Placement is deferred to `ScrollOffsetAction`, which receives this node, the overflow
        // and the measured child. The node reports its clamped size with no alignment lines.
        val positionedRunnable = ScrollOffsetAction(this, scrollDiff, placeable)
        return p1.layout(width, height, emptyMap(), positionedRunnable)
    }

    override fun applySemantics(p1: SemanticsPropertyReceiver) {
        // The axis flag is set before the scroll action for either orientation.
        p1.set(SemanticsActions.axisKey, true)

        // Both directions are bound to this node, so they act on whatever `scrollState` and
        // `isVertical` hold when invoked.
        val action = AccessibilityAction(
            ScrollBackwardAction(this, 0),
            ScrollForwardAction(this, 0)
        )

        // Only one of the two action keys is ever set: vertical returns early, and horizontal
        // falls through.
        if (isVertical) {
            p1.set(SemanticsActions.verticalScrollAction, action)
            return
        }
        p1.set(SemanticsActions.horizontalScrollAction, action)
    }
}
