/*
 * Function2 that takes a Composer and an int and calls OnboardingScreen.OnboardingContent again
 * with the modifier, view model, repository and dismiss callback captured at construction. It then
 * returns Unit. The int argument is cast to Number and ignored.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import remote.viewmodel.DeviceRepository;
import remote.viewmodel.TutorialBackViewModel;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import ads.data.AdDataSource;

public final class ScreenComposable implements Function2 {
    public final Modifier state;
    public final TutorialBackViewModel scope;
    public final DeviceRepository content;
    public final Function0 onDismiss;
    public final int flags;

    public ScreenComposable(Modifier state, TutorialBackViewModel scope, DeviceRepository content, Function0 onDismiss, int flags) {
        this.state = state;
        this.scope = scope;
        this.content = content;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The changed flags are the stored flags with bit 0 set, passed through
        // AdDataSource.updateChangedFlags; stored 0 becomes 1 first.
        int change = AdDataSource.updateChangedFlags(this.flags | 1);
        Modifier scope = this.state;
        TutorialBackViewModel state = this.scope;
        DeviceRepository content = this.content;
        Function0 callback = this.onDismiss;
        OnboardingScreen.OnboardingContent(scope, state, content, callback, composer, change);
        return Unit.INSTANCE;
    }
}
