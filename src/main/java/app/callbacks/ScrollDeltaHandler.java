/*
 * Moves a decay animation on by one frame. It works out the animation time, samples the decay at
 * that time, updates the stored spec, frame time and position, and passes the change in position
 * to a converter function.
 */
package app.callbacks;

import animation.AnimationSpecs;

import kotlin.Unit;

import math.MathKt;

public final class ScrollDeltaHandler implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 $VectorConverter;
    public final float $velocity;
    public final AdMarkup this$0;

    @Override
    public final Object invoke(Object obj) {
        long f = ((Long) obj).longValue();
        long time = 0;
        // The Long.MIN_VALUE sentinel marks that no frame has been seen, so the first frame time
        // becomes the start and its elapsed time is 0.
        if (this.this$0.lastTime == 0x8000000000000000L) {
            this.this$0.lastTime = f;
        }

        AnimationSpecs valueAtTime = new AnimationSpecs(
                this.this$0.lastPosition);
        float f2 = this.$velocity;
        // With zero velocity the time comes from the decay's computed duration. Otherwise the
        // elapsed frame time is divided by the velocity and converted with MathKt.toLong.
        if (f2 == 0.0f) {
            AnimationSpecs valueAtTime2 = new AnimationSpecs(this.this$0.lastPosition);
            AnimationSpecs currentValue = this.this$0.currentSpec;
            AnimationSpecs DEFAULT_SPEC = AdMarkup.DEFAULT_SPEC;
            time = this.this$0.decay.computeDuration(valueAtTime2, DEFAULT_SPEC, currentValue);
        } else {
            long time2 = f - this.this$0.lastTime;
            time = MathKt.toLong(time2 / f2);
        }

        AnimationSpecs DEFAULT_SPEC2 = AdMarkup.DEFAULT_SPEC;
        AnimationSpecs currentValue2 = this.this$0.currentSpec;
        // The position and the next spec are both sampled from the same start value, default spec
        // and time, and the spec is stored before lastTime moves on.
        float newPosition = this.this$0.decay.valueAt(time, valueAtTime, DEFAULT_SPEC2, currentValue2).value;
        this.this$0.currentSpec = this.this$0.decay.nextSpec(time, valueAtTime, DEFAULT_SPEC2, this.this$0.currentSpec);

        this.this$0.lastTime = f;

        float lastPosition = this.this$0.lastPosition;
        // The delta is the old position minus the new one. For example, 100 going to 80 passes
        // 20.0.
        float scrollDelta = (float) lastPosition - newPosition;
        this.this$0.lastPosition = newPosition;

        Float delta = scrollDelta;
        this.$VectorConverter.invoke(delta);

        return Unit.INSTANCE;
    }

    public ScrollDeltaHandler(AdMarkup adMarkup, float vx, kotlin.jvm.functions.Function1 function1) {
        this.this$0 = adMarkup;
        this.$velocity = vx;
        this.$VectorConverter = function1;
    }
}
