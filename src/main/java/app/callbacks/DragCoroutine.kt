package app.callbacks

import OooOoO0.OooOoo_2
import OooOoO0.OoooOo0_2
import OooOoO0.o000000o_2
import OooOoO0.oo000o_2

class DragCoroutine(
    val block: OooOoo_2.OooO00o,
    val scrollingLogic: o000000o_2,
) : suspend (OoooOo0_2) -> Unit {

    /**
     * Each call builds a new wrapper, so the block acts on the scope just passed in.
     */
    override suspend fun invoke(scope: OoooOo0_2) {
        // Hands the drag block a dispatcher bound to the current scroll scope
        block.invoke(oo000o_2(0, scope, scrollingLogic))
    }
}
