/*
 * Keeps a scrollable's settings and hands the work to two child nodes: a scroll handle built from
 * the active ScrollBehavior, and a ScrollHandlerNode that receives the same settings. The active
 * behavior is the secondary one while a secondary pointer is active, and the primary one
 * otherwise. updateState, onLocalsChanged and onIsReversedChanged each refresh the fields and
 * rebuild the handle when needed. Each then pushes the result to the handler, whose update
 * receives wasInteractive as last cached from isReversed.
 */
package action

import app.callbacks.ScrollAxis
import app.callbacks.ScrollHandlerNode
import app.layout.MeasureConstraints
import app.node.DelegatingNodeBase
import app.node.LayoutNodes
import app.node.Locals
import app.node.LocalsConsumer
import app.node.MirrorListenerBase
import app.node.ReadObservation
import app.node.ReadObserver
import flow.EventEmitter

class ScrollableNode : DelegatingNodeBase(), LocalsConsumer, ReadObserver {
    var dragState: ScrollState? = null

    var virtualizerOrientation: ScrollAxis? = null

    var overscrollEffect: NodeProvider? = null

    var constraints: EventEmitter? = null

    var reverseLayout = false

    /**
     * Last value computed by [isReversed].
     */
    var wasInteractive = false

    var nonScrollBehavior: ScrollBehavior? = null

    var secondaryNonScrollBehavior: ScrollBehavior? = null

    var activeScrollHandle: MirrorListenerBase? = null

    var deselectionHandler: ScrollHandlerNode? = null

    var isSecondaryPointerActive = false

    /**
     * Acts only when the reverse result differs from the cache, then replays updateState with the
     * current fields. Because those fields are unchanged, no handle is reset and only the handler
     * is refreshed.
     */
    override fun onIsReversedChanged() {
        val default = isReversed
        if (this.wasInteractive != default) {
            this.wasInteractive = default
            updateState(
                this.nonScrollBehavior,
                this.dragState, this.constraints, this.virtualizerOrientation, this.isSecondaryPointerActive, this.reverseLayout
            )
        }
    }

    /**
     * The handle is rebuilt when the pointer mode flips, or when the primary behavior changes
     * while primary mode is in use. A new primary behavior while the secondary pointer is active
     * leaves the handle alone, since the handle was built from the secondary one.
     */
    fun updateState(scrollBehavior: ScrollBehavior?, dragState: ScrollState?, constraints: EventEmitter?, orientation: ScrollAxis?, isSecondaryPointerActive: Boolean, reverseLayout: Boolean){
        var needsResetBehavior = false
        var needsResetPointer = false
        this.dragState = dragState
        this.virtualizerOrientation = orientation
        if (this.isSecondaryPointerActive != isSecondaryPointerActive) {
            this.isSecondaryPointerActive = isSecondaryPointerActive
            needsResetPointer = true
        }
        if (this.nonScrollBehavior != scrollBehavior) {
            this.nonScrollBehavior = scrollBehavior
            needsResetBehavior = true
        }
        if (needsResetPointer || (needsResetBehavior && !isSecondaryPointerActive)) {
            // attachHandle builds a new handle only when activeScrollHandle is null, so the old
            // one must be detached and cleared first.
            activeScrollHandle?.let { this.detach(it) }
            this.activeScrollHandle = null
            this.attachHandle()
        }
        this.reverseLayout = reverseLayout
        this.constraints = constraints
        // Recomputed after virtualizerOrientation is set above, because isReversed reads it.
        this.wasInteractive = this.isReversed
        deselectionHandler?.let {
            it.update(
                if (this.isSecondaryPointerActive) this.secondaryNonScrollBehavior
                else this.nonScrollBehavior,
                dragState, constraints, orientation, reverseLayout, this.wasInteractive
            )
        }
    }

    override fun onLocalsChanged() {
        val newDispatcher = Locals.currentValueOf(this, NodeProviderLocal.KEY) as NodeProvider?
        if (newDispatcher != overscrollEffect) {
            // A new provider clears the secondary behavior and forces the handle to be rebuilt
            // before the handler is updated.
            overscrollEffect = newDispatcher
            secondaryNonScrollBehavior = null
            activeScrollHandle?.let { this.detach(it) }
            this.activeScrollHandle = null
            this.attachHandle()
            deselectionHandler?.let {
                it.update(
                    if (this.isSecondaryPointerActive) this.secondaryNonScrollBehavior
                    else this.nonScrollBehavior,
                    this.dragState, this.constraints, this.virtualizerOrientation, this.reverseLayout, this.wasInteractive
                )
            }
        }
    }

    override fun shouldAutoInvalidate(): Boolean {
        return false
    }

    /**
     * With no handle, the active behavior, if any, creates one, which is attached and kept only if
     * its node is not yet attached. A null behavior leaves no handle. An existing handle is
     * reattached when its node is detached, as happens after onDetach.
     */
    fun attachHandle() {
        val handle = this.activeScrollHandle
        if (handle == null) {
            if (this.isSecondaryPointerActive) {
                ReadObservation.observeReads(
                    this,
                    ActivityActionFunction0(this, 1)
                )
            }
            val scrollBehavior =
                if (this.isSecondaryPointerActive) this.secondaryNonScrollBehavior
                else this.nonScrollBehavior
            if (scrollBehavior != null) {
                val createDefaultBehavior = scrollBehavior.createDefaultBehavior()
                if (!createDefaultBehavior.getNode().isAttached) {
                    this.attach(createDefaultBehavior)
                    this.activeScrollHandle = createDefaultBehavior
                    return
                }
            }
        } else if (!handle.getNode().isAttached) {
            this.attach(handle)
        }
    }
    /**
     * wasInteractive is refreshed before the handler is built, since the handler takes it. The
     * handler is created once and kept across later attaches.
     */
    override fun onAttach() {
        wasInteractive = isReversed
        attachHandle()
        if (deselectionHandler == null) {
            val newCallback = ScrollHandlerNode(
                if (this.isSecondaryPointerActive) this.secondaryNonScrollBehavior
                else this.nonScrollBehavior,
                this.dragState, this.constraints, this.virtualizerOrientation, this.reverseLayout, this.wasInteractive
            )
            this.attach(newCallback)
            this.deselectionHandler = newCallback
        }
    }


    /**
     * Only the scroll handle is detached, and its reference is kept so attachHandle can reattach
     * it on the next attach.
     */
    override fun onDetach() {
        activeScrollHandle?.let {
            this.detach(it)
        }
    }

    /**
     * False only for a non-vertical axis in a right-to-left layout.
     */
    val isReversed: Boolean
        get() {
            // Before attachment there is no layout node, so left-to-right is assumed and the
            // result is true. In right-to-left, a horizontal or null axis gives false.
            val layoutDirection =
                if (isAttached) LayoutNodes.requireLayoutNode(this).layoutDirection
                else MeasureConstraints.Ltr
            val axis = virtualizerOrientation
            return layoutDirection != MeasureConstraints.Rtl || axis == ScrollAxis.Vertical
        }
}
