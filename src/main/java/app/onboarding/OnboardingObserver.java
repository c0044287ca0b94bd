package app.onboarding;

import app.ads3.NativeAdTracker;

import app.compose.runtime.CounterState;
import app.compose.runtime.DeviceStatus;
import app.compose.runtime.MutableValueState;

import remote.viewmodel.TutorialBackViewModel;

/**
 * Requests the onboarding native ad on resume during early tutorial steps and clears it on pause.
 */
public final class OnboardingObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final TutorialBackViewModel scope;
    public final MutableValueState visible;
    public final CounterState counter;
    public final MutableValueState onboardingFlag;

    public OnboardingObserver(TutorialBackViewModel scope, MutableValueState mutableValueState, CounterState counterState, MutableValueState mutableValueState2) {
        this.scope = scope;
        this.visible = mutableValueState;
        this.counter = counterState;
        this.onboardingFlag = mutableValueState2;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        androidx.lifecycle.Lifecycle.Event resumeEvent = androidx.lifecycle.Lifecycle.Event.ON_RESUME;
        TutorialBackViewModel activity = this.scope;
        // Only steps at or below 2 react to resume; on later steps, resume does nothing.
        if (event == resumeEvent && ((DeviceStatus) activity.tutorialStep).getIntValue() <= 2) {
            NativeAdTracker adProvider = NativeAdTracker.INSTANCE;
            NativeAdTracker.AdPlacement page = NativeAdTracker.AdPlacement.ONBOARDING;
            // When an ad should show, content is hidden and the counter bumped before requesting.
            // Otherwise content is shown and the flag set to null.
            if (NativeAdTracker.canShow(page, "onboarding")) {
                this.visible.setValue(Boolean.FALSE);
                this.counter.setCount(this.counter.getCount() + 1);
                NativeAdTracker.addListener(page, activity.nativeAdListener);
                return;
            }
            this.visible.setValue(Boolean.TRUE);
            this.onboardingFlag.setValue(null);
            return;
        }
        if (event == androidx.lifecycle.Lifecycle.Event.ON_PAUSE) {
            activity.getClass();
            NativeAdTracker adProvider2 = NativeAdTracker.INSTANCE;
            NativeAdTracker.removeListener(NativeAdTracker.AdPlacement.ONBOARDING);
        }
    }
}
