package app.coroutine;

import android.content.Context;
import android.content.Intent;

import banner.AdBannerState;

import continuation.SuspendLambda;

import intrinsics.CoroutineSingletons;

import suspending.Continuation;

import results.ResultHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class LaunchIntentContinuation extends SuspendLambda implements Function2 {
    public final Context context;
    public final Intent intent;

    public LaunchIntentContinuation(Context context, Intent intent, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The obj argument is ignored. Only the captured context and intent carry over.
        return new LaunchIntentContinuation(context, intent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an AdBannerState, or the cast throws.
        return ((LaunchIntentContinuation) create((AdBannerState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, before any activity is started.
        ResultHelper.throwOnFailure(obj);
        // start the activity in a new task
        intent.setFlags(268435456);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
