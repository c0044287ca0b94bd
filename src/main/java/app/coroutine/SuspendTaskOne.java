/*
 * Continuation object for SuspendTasks.taskOne. On resume it saves the incoming value in result,
 * sets the resumed bit in resultLabel and re-enters taskOne with six nulls and itself.
 */
package app.coroutine;

import app.ads4.UrlArgs;

import continuation.ContinuationImpl;

import intrinsics.CoroutineSingletons;

import suspending.Continuation;

import results.Result;

public final class SuspendTaskOne extends ContinuationImpl {
    public Object result;
    public UrlArgs continuation;
    /**
     * The OR keeps whatever lower bits were already set; only the top bit changes.
     */
    public int resultLabel;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed
        this.resultLabel |= Integer.MIN_VALUE;
        Object local = SuspendTasks.taskOne(
                null,
                null,
                null,
                null,
                null,
                null,
                this
        );
        // The suspended marker passes through unchanged; a finished value comes back inside a new
        // Result.
        if (local == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return local;
        }
        return new Result<>(local);
    }

    public SuspendTaskOne(Continuation continuation) {
        super(continuation);
    }
}
