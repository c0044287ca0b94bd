/*
 * Builds the pointer input modifier for pointerId once, in init. A SelectionDragHandler and a
 * SelectionMouseHandler share one BoundCallback on this node and the registrar,
 * CombinedPointerHandler joins them, and a selection hover icon element is chained after the input
 * element. Of the ScopeObserver callbacks only onEnter acts, asking the registrar to refresh;
 * onDiscard and onExit do nothing.
 */
package app.remote.actions

import lifecycle.ScopeObserver

import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import androidx.compose.ui.input.pointer.SuspendPointerInputElement

import callbacks.BoundCallback
import modifier.UiModifier
import pointer.PointerIcons
import selection.CombinedPointerHandler
import selection.SelectionRegistrar

class PointerInputNode(
    val pointerId: Long,
    val inputSource: SelectionRegistrar,
    inputDevice: Long
) : ScopeObserver {
    var state: ParagraphState = ParagraphState.Empty

    val modifier: UiModifier

    init {
        val callback = BoundCallback(this, 3)
        val dragHandler = SelectionDragHandler(callback, inputSource, pointerId)
        val mouseHandler = SelectionMouseHandler(callback, inputSource, pointerId)
        val combinedHandler = CombinedPointerHandler(mouseHandler, dragHandler)
        val element: UiModifier = SuspendPointerInputElement(mouseHandler, dragHandler, combinedHandler)
        modifier = element.then(
            PointerHoverIconModifierElement(PointerIcons.SELECTION)
        )
    }

    override fun onDiscard() {}

    override fun onExit() {}

    override fun onEnter() {
        inputSource.refresh()
    }
}
