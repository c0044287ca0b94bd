/*
 * Continuation for AdPresenter.doFlingAnimation: on resume it stores the result and calls that
 * method again, passing itself.
 */
package app.callbacks

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlingAnimationContinuation(
    @JvmField val logic: AdPresenter,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        return logic.doFlingAnimation(0L, this)
    }
}
