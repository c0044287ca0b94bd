/*
 * Continuation object for SuspendTasks.taskThree. On resume it saves the incoming value, sets the
 * resumed bit and calls taskThree again with five nulls and itself.
 */
package app.coroutine;

import app.ads4.UrlArgs;

import continuation.ContinuationImpl;

import intrinsics.CoroutineSingletons;

import suspending.Continuation;

import results.Result;

public final class SuspendTaskThree extends ContinuationImpl {
    public Object result;
    public UrlArgs continuation;
    /**
     * Resuming only sets the sign bit here; the remaining bits stay as they were.
     */
    public int resultLabel;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed
        this.resultLabel |= Integer.MIN_VALUE;
        Object local = SuspendTasks.taskThree(
                null,
                null,
                null,
                null,
                null,
                this
        );
        // If taskThree suspends again, the marker is handed straight back; otherwise its result is
        // wrapped in a new Result.
        if (local == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return local;
        }
        return new Result<>(local);
    }

    public SuspendTaskThree(Continuation continuation) {
        super(continuation);
    }
}
