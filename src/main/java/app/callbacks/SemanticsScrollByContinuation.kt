/*
 * Continuation that, on resume, stores the result and re-enters Scrollables.performFling with null
 * and 0L, passing itself; it also carries initialFling and logic fields that this class never
 * sets.
 */
package app.callbacks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SemanticsScrollByContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    @JvmField
    var initialFling: Any? = null
    @JvmField
    var logic: Any? = null
    @JvmField
    var result: Any? = null

    // Unusable no-argument constructor; always fails.
    constructor() : this(null) {
        throw NullPointerException()
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        return Scrollables.performFling(null, 0L, this)
    }
}
