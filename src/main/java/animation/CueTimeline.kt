/*
 * Answers timeline queries over two untyped fields, read as index-aligned lists where cueLists[i]
 * holds the cues for the time eventTimes[i], while get() reads the same fields as a state
 * reference and a supplier instead. Each method casts a field to the type it needs, so a field
 * holding another type makes that call throw ClassCastException. The companion's updateChildren
 * walks a layout link tree depth-first, sends onPlaced to modifier nodes flagged with kind bit
 * 256, clears isPlaced and recurses into every child link.
 */
package animation

import app.datapoint.MutableObjectList
import java.util.Collections
import animation.ValueMapper
import app.compose.runtime.MutableStateRef
import app.compose.runtime.MutableValueState
import scan.ScanResult
import source.ScanSource
import subtitle.EventTimeline
import supplier.ValueSupplier
import timer.RemoteTimer
import ui.layout.LayoutElement.Node
import ui.node.DelegatingNode
import ui.node.Invalidation
import ui.node.LayoutModifierNode
import ui.node.LayoutNodeLink
import util.BinarySearch
import util.Preconditions

public class CueTimeline(
    public val cueLists: Any?,
    public var eventTimes: Any?
) : EventTimeline, ValueSupplier {

    /**
     * With i equal to 3, cueLists becomes a MutableObjectList built over a 16-slot array of nulls
     * and eventTimes stays null; any other i gives each field its own RemoteTimer(0).
     */
    public constructor(i: Int) : this(
        if (i == 3) MutableObjectList(arrayOfNulls<LayoutNodeLink>(16)) else RemoteTimer(0),
        if (i == 3) null else RemoteTimer(0)
    )

    override fun get(): Any {
        return ScanResult(
            (cueLists as MutableStateRef).value as ScanSource,
            (eventTimes as ValueSupplier).get() as MutableValueState
        )
    }

    override val eventTimeCount: Int
        get() = (eventTimes as ArrayList<*>).size

    override fun getCues(time: Long): List<*> {
        // A result of -1 yields an empty list; any other result indexes cueLists directly, so both
        // lists must keep the same length and order.
        val index = BinarySearch.find(eventTimes as ArrayList<Long>, time, false)
        return if (index == -1) {
            Collections.EMPTY_LIST
        } else {
            (cueLists as ArrayList<*>).get(index) as List<*>
        }
    }

    override fun getEventTime(index: Int): Long {
        Preconditions.check(index in 0..<eventTimeCount)
        return (eventTimes as ArrayList<Long>).get(index)
    }

    override fun getNextEventTimeIndex(time: Long): Int {
        // Collections.binarySearch needs eventTimes sorted ascending; on a miss it returns
        // -(insertion point) - 1, which inv() turns back into the insertion point. With times [10,
        // 20, 20, 30], time 15 gives -2, so index 1; time 40 gives -5, so index 4, which is past
        // the end and ends as -1.
        var index = java.util.Collections.binarySearch(eventTimes as ArrayList<Long>, time)
        if (index < 0) {
            index = index.inv()
        } else {
            val count = (eventTimes as ArrayList<Long>).size
            // A hit may land on any of several equal entries, so this steps past all of them; for
            // time 20 the index becomes 3, the first strictly later time.
            while (++index < count && (eventTimes as ArrayList<Long>)[index].compareTo(time) == 0) {
                // skip entries equal to the searched time
            }
        }
        return if (index < (eventTimes as ArrayList<Long>).size) {
            index
        } else {
            -1
        }
    }

    public val eventTimeline: Function1<*, *>
        get() = cueLists as ValueMapper

    public val cueStructure: Function1<*, *>
        get() = eventTimes as CueStructure

    public companion object {
        @JvmStatic
        fun updateChildren(link: LayoutNodeLink) {
            if (link.depth > 0) {
                // Nodes are notified only while the owner is idle and the link is attached and
                // neither placing, measuring nor detached; the isPlaced reset and recursion below
                // happen either way.
                if (link.owner.state == LayoutNodeLink.LayoutState.Idle &&
                    !link.isPlacing &&
                    !link.isMeasuring &&
                    !link.isDetached &&
                    link.isAttached
                ) {
                    var child: Node? = link.node.head

                    // The chain walk starts only if the head's aggregateKindMask has bit 256 and
                    // stops at the first node whose aggregate mask lacks it.
                    if ((child!!.aggregateKindMask and 256) != 0) {
                        while (child != null) {
                            if ((child.kindMask and 256) != 0) {
                                var parent: Node? = child
                                var stack: MutableObjectList<Node>? = null

                                // A LayoutModifierNode is notified, a DelegatingNode is unfolded
                                // into its bit-256 delegates, and the next node comes from
                                // Invalidation.pop on the stack until that gives null.
                                while (parent != null) {
                                    when {
                                        parent !is LayoutModifierNode -> {
                                            if ((parent.kindMask and 256) != 0 && parent is DelegatingNode) {
                                                var delegate = parent.delegate
                                                var count = 0

                                                // One matching delegate simply replaces parent; from
                                                // the second match on, the pending parent and each
                                                // further match are pushed onto a lazily created
                                                // stack, so three matches push all three.
                                                while (delegate != null) {
                                                    if ((delegate.kindMask and 256) != 0) {
                                                        count++
                                                        if (count == 1) {
                                                            parent = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = MutableObjectList(arrayOfNulls<Node>(16))
                                                            }
                                                            if (parent != null) {
                                                                stack.add(parent)
                                                                parent = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }

                                                // With exactly one match the walk goes on with that
                                                // delegate without popping; with none or several it
                                                // falls through to the pop.
                                                if (count == 1) {
                                                    continue
                                                }
                                            }
                                        }
                                        else -> {
                                            parent.onPlaced(Invalidation.invalidate(parent, 256))
                                        }
                                    }

                                    parent = Invalidation.pop(stack)
                                }
                            }

                            if ((child.aggregateKindMask and 256) == 0) break
                            child = child.child
                        }
                    }
                }

                // Cleared for every link of positive depth, whether or not its nodes were
                // notified, before recursing into each child.
                link.isPlaced = false
                val children = link.children
                val content = children.content
                var i = 0
                val size = children.size
                while (i < size) {
                    updateChildren(content[i] as LayoutNodeLink)
                    i++
                }
            }
        }
    }
}
