/*
 * Continuation object for SuspendTasks.taskTwo. Resuming stores the value, sets the sign bit of
 * resultLabel and re-enters taskTwo with five nulls and itself.
 */
package app.coroutine;

import app.ads4.UrlArgs;

import continuation.ContinuationImpl;

import intrinsics.CoroutineSingletons;

import suspending.Continuation;

import results.Result;

public final class SuspendTaskTwo extends ContinuationImpl {
    public Object result;
    public UrlArgs continuation;
    public int resultLabel;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed
        this.resultLabel |= Integer.MIN_VALUE;
        Object local = SuspendTasks.taskTwo(null, null, null, null, null, this);
        // The suspended marker is returned unchanged; any other value is wrapped in a new Result.
        if (local == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return local;
        }
        return new Result<>(local);
    }

    public SuspendTaskTwo(Continuation continuation) {
        super(continuation);
    }
}
