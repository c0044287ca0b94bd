/*
 * Forwards the argument's OooO00o value to performFling on the target node's presenter and returns
 * its result.
 */
package app.callbacks

import OooooOO.OooO0O0_2
import app.callbacks.Scrollables.performFling

class ScrollSemanticsDeltaLambda(
    val target: ScrollableNode
) {
    suspend operator fun invoke(p1: OooO0O0_2): Any? {
        return performFling(target.presenter, p1.OooO00o)
    }
}
