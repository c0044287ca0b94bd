/*
 * Function2 that takes a Composer and an int and calls DeviceListLayout again with the view model,
 * repository and callback captured at construction. It then returns Unit. The int argument is cast
 * to Number and ignored.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import remote.viewmodel.DeviceRepository;
import remote.viewmodel.TutorialBackViewModel;

import kotlin.Unit;

import ads.data.AdDataSource;

public final class ScreenComposableWithCallback implements Function2 {
    public final TutorialBackViewModel scope;
    public final DeviceRepository content;
    public final Function0 callback;
    public final int flags;

    public ScreenComposableWithCallback(TutorialBackViewModel scope, DeviceRepository content, Function0 callback, int flags) {
        this.scope = scope;
        this.content = content;
        this.callback = callback;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer state = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The changed flags are the stored flags with bit 0 set, passed through
        // AdDataSource.updateChangedFlags; stored 2 becomes 3 first.
        int change = AdDataSource.updateChangedFlags(this.flags | 1);
        TutorialBackViewModel modifier = this.scope;
        DeviceRepository onDeviceClick = this.content;
        Function0 onCreateDevice = this.callback;
        DeviceListLayoutKt.DeviceListLayout(modifier, onDeviceClick, onCreateDevice, state, change);
        return Unit.INSTANCE;
    }
}
