/*
 * A two-argument suspend block taking an AdBannerState. Each run hands
 * InterruptionController.Observer.INSTANCE to a lifecycle registration call and logs one info
 * line, returning Unit without suspending.
 */
package app.ads.audiofocus;

import androidx.lifecycle.OooOoO_2;

import banner.AdBannerState;

import app.ads4.Logger2;

import results.ResultHelper;

import kotlin.Unit;

import continuation.SuspendLambda;

import intrinsics.CoroutineSingletons;

import suspending.Continuation;

import kotlin.jvm.functions.Function2;

public final class InterruptionControllerInit extends SuspendLambda implements Function2 {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InterruptionControllerInit(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException unless the arguments are an AdBannerState and a
        // Continuation; the body then runs at once with Unit as input.
        return ((InterruptionControllerInit) create((AdBannerState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelper.throwOnFailure(obj);
        // register the controller's observer with the process lifecycle
        OooOoO_2.OooOooo.OooOoo0.OooO00o(InterruptionController.Observer.INSTANCE);
        Logger2.info("InterruptionController initialized with ProcessLifecycleOwner.");
        return Unit.INSTANCE;
    }

    public InterruptionControllerInit(int i, Continuation continuation) {
        super(i, continuation);
    }
}
