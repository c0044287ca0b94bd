/*
 * Function2 that takes a Composer and an int and calls OnboardingScreen again with the activity,
 * modifier, view model, repository and purchase view model captured at construction. The int
 * argument is cast to Number and then ignored, so its value has no effect. The changed-flags value
 * passed on comes only from the stored flags. Each invoke returns Unit.
 */
package app.onboarding;

import android.app.Activity;

import kotlin.jvm.functions.Function2;

import remote.viewmodel.DeviceRepository;
import remote.viewmodel.PurchaseViewModel;
import remote.viewmodel.TutorialBackViewModel;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import ads.data.AdDataSource;

public final class ActivityComposable implements Function2 {
    public final Activity activity;
    public final Modifier state;
    public final TutorialBackViewModel scope;
    public final DeviceRepository content;
    public final PurchaseViewModel callback;
    public final int flags;

    public ActivityComposable(Activity activity, Modifier state, TutorialBackViewModel scope, DeviceRepository content, PurchaseViewModel callback, int flags) {
        this.activity = activity;
        this.state = state;
        this.scope = scope;
        this.content = content;
        this.callback = callback;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on before the value goes through AdDataSource.updateChangedFlags; for
        // example, stored flags 6 become 7 before that call.
        int change = AdDataSource.updateChangedFlags(this.flags | 1);
        Activity host = this.activity;
        Modifier modifier = this.state;
        TutorialBackViewModel multiSelect = this.scope;
        DeviceRepository selectedEmailIds = this.content;
        PurchaseViewModel onPermissionGranted = this.callback;
        OnboardingViewsKt.OnboardingScreen(host, modifier, multiSelect, selectedEmailIds, onPermissionGranted, composer, change);
        return Unit.INSTANCE;
    }
}
