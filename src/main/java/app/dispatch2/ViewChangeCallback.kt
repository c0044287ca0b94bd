/*
 * Invoked with a position and a node, it reports a node whose id is absent from the snapshot's
 * child ids as appeared, then signals the owner's channel.
 */
package app.dispatch2

import kotlin.jvm.internal.Lambda

import node.NodeInfo

import snapshot.NodeSnapshot

class ViewChangeCallback(
    val snapshot: NodeSnapshot,
    val owner: MirrorEventType,
) : Lambda<Unit>(2), (Int, NodeInfo) -> Unit {
    override fun invoke(pos: Int, change: NodeInfo) {
        if (!snapshot.childIds.contains(change.id)) {
            owner.onNodeAppeared(pos, change)
            owner.eventChannel.trySend(Unit)
        }
    }
}
