// Stand-in for the UI toolkit's content-capture manager internals (R8-renamed, not served under this name): the node sets its change check compares and the events it queues.
package app.dispatch2

import android.util.LongSparseArray
import kotlinx.coroutines.channels.Channel

class MirrorEventType(@JvmField val view: ComposeView) {
    /** The compose view: lays out pending nodes and owns the semantics tree. */
    class ComposeView {
        @JvmField val semanticsOwner: SemanticsOwner = SemanticsOwner()

        fun OooOOo(sendPointerUpdate: Boolean) {}
    }

    class SemanticsOwner {
        /** The unmerged root node; none without a composition. */
        fun OooO00o(): Any? = null
    }

    /** An open-addressing id set: eight control bytes per metadata word. */
    class NodeSet {
        @JvmField var keys: IntArray = IntArray(0)
        @JvmField var metadata: LongArray = LongArray(0)
    }

    /** Hands translation responses back to the manager. */
    object SparseArrayDispatcher {
        fun dispatch(manager: MirrorEventType, responses: LongSparseArray<*>) {}
    }

    @JvmField var previousNodes: NodeSet = NodeSet()
    @JvmField var previousRoot: Any? = null
    @JvmField val pendingEvents: MutableList<ContentCaptureEvent> = ArrayList()
    @JvmField val eventChannel: Channel<Unit> = Channel(Channel.CONFLATED)
    @JvmField var eventTime: Long = 0L
    @JvmField var checkingForChanges: Boolean = false
    private var nodes: Set<Int> = emptySet()

    /** Content capture runs only while a capture session is attached; none here. */
    fun isEnabled(): Boolean = false

    fun currentNodes(): Set<Int> = nodes

    fun sendAppearEvents(root: Any?, previous: Any?) {}

    fun updateNodes(current: Set<Int>) {
        nodes = current
    }

    fun updateSnapshot() {}
}
