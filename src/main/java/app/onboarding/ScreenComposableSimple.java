/*
 * Function2 that takes a Composer and an int and calls ConnectItem again with the stored remote
 * device and repository. The int argument is ignored. The changed flags are the stored flags with
 * bit 0 set, passed through AdDataSource.updateChangedFlags.
 */
package app.onboarding;

import device.RemoteDevice;
import kotlin.jvm.functions.Function2;

import remote.viewmodel.DeviceRepository;

import result.UnitResult;

import ads.data.AdDataSource;

public final class ScreenComposableSimple implements Function2 {
    public final RemoteDevice state;
    public final DeviceRepository content;
    public final int flags;

    public ScreenComposableSimple(RemoteDevice state, DeviceRepository content, int flags) {
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        int change = AdDataSource.updateChangedFlags(this.flags | 1);
        RemoteDevice small = this.state;
        DeviceRepository state = this.content;
        ConnectItemKt.ConnectItem(small, state, composer, change);
        // The result is UnitResult.INSTANCE, not kotlin.Unit, so callers receive that object.
        return UnitResult.INSTANCE;
    }
}
