/*
 * Lifecycle observer that manages the onboarding native-ad listener. On resume at tutorial step 2
 * or lower, it registers the view model's listener when the tracker allows an ad; otherwise it
 * marks the fallback as visible. On pause, it removes the ONBOARDING listener.
 */
package app.onboarding;

import app.ads3.NativeAdTracker;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import remote.viewmodel.TutorialBackViewModel;

public final class OnboardingObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final TutorialBackViewModel scope;
    public final MutableState visible;
    public final MutableIntState counter;
    public final MutableState onboardingFlag;

    public OnboardingObserver(TutorialBackViewModel scope, MutableState mutableValueState, MutableIntState counterState, MutableState mutableValueState2) {
        this.scope = scope;
        this.visible = mutableValueState;
        this.counter = counterState;
        this.onboardingFlag = mutableValueState2;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        androidx.lifecycle.Lifecycle.Event resumeEvent = androidx.lifecycle.Lifecycle.Event.ON_RESUME;
        TutorialBackViewModel activity = this.scope;
        // A resume at step 3 or above, and any event other than ON_RESUME and ON_PAUSE, does
        // nothing. For example, a resume at step 3 falls through to the pause check and returns.
        if (event == resumeEvent && activity.getTutorialStep().getIntValue() <= 2) {
            NativeAdTracker adProvider = NativeAdTracker.INSTANCE;
            NativeAdTracker.AdPlacement page = NativeAdTracker.AdPlacement.ONBOARDING;
            if (NativeAdTracker.canShow(page, "onboarding")) {
                this.visible.setValue(Boolean.FALSE);
                // The counter grows by one on each resume that registers a listener; for example,
                // 2 becomes 3.
                this.counter.setIntValue(this.counter.getIntValue() + 1);
                NativeAdTracker.addListener(page, activity.getNativeAdListener());
                return;
            }
            // When no ad may show, visible is set to true and the onboarding flag is cleared to
            // null.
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
