package app.callbacks

import OooOoO0.o0ooOOo_2
import OooOoO0.o0ooOoO_2

class ScrollLaunchFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) :
    kotlin.jvm.internal.OooO00o_2(arity, boundReceiver, owner, name, signature, flags), (Any?, Any?) -> Any? {

    /**
     * Returns Unit right after launching, so the caller never waits for the scroll work. The
     * continuation argument is not read.
     */
    override fun invoke(velocity: Any?, continuation: Any?): Any {
        val l = (velocity as o0000O0.OooOOOO_2).OooO00o
        val node = OooOo0o as o0ooOOo_2
        // Runs the work in a new coroutine on the node's scope instead of suspending the caller
        o.OooO0o0_2.OooO0O0(node.OoooOOO.OooO0OO(), null, o0ooOoO_2(node, l, null), 3)
        return Unit
    }
}
