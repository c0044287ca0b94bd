/*
 * Suspend block that starts an activity from a captured Context and Intent, finishing in one step
 * without suspending. Create copies the captured pair into a new instance for each continuation,
 * so every run uses the same intent object.
 */
package app.coroutine;

import android.content.Context;
import android.content.Intent;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class LaunchIntentContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Intent intent;

    public LaunchIntentContinuation(Context context, Intent intent, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only context and intent carry over.
        return new LaunchIntentContinuation(context, intent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws.
        return ((LaunchIntentContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the stored exception if the resumed value is a failed Result, before any
        // activity is started.
        ResultKt.throwOnFailure(obj);
        // start the activity in a new task
        intent.setFlags(268435456);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
