/*
 * A shared singleton function that builds an AdShowController from nine collaborators. It keeps no
 * state: each invoke creates a new controller, passing the arguments straight through in the order
 * they were given.
 */
package app.ads4

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function9

class SessionFactory private constructor() : Function9<AdUnitLoader, ImpressionController, Scheduler, AtomicReference<Any?>, ScheduledExecutorService, AdTypeResolver, SessionInfo, Base64Wrapper, SessionFilter, Any> {
    override fun invoke(p1: AdUnitLoader, p2: ImpressionController, p3: Scheduler, p4: AtomicReference<Any?>, p5: ScheduledExecutorService, p6: AdTypeResolver, p7: SessionInfo, p8: Base64Wrapper, p9: SessionFilter): Any {
        // Arguments go in the same order as received, so p1 to p9 must match the constructor's
        // parameter order.
        return AdShowController(
            p1, p2, p3, p4, p5, p6, p7, p8, p9
        )
    }

    companion object {
        val INSTANCE = SessionFactory()
    }
}
