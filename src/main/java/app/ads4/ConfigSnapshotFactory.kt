/*
 * Builds a fresh AdRequestExecutor on every call, taking params and ad config from the AdHolder,
 * device info, clock, codec and storage from the component holder, and the tracker from the
 * provider.
 */
package app.ads4

import kotlin.jvm.functions.Function0

class ConfigSnapshotFactory(
    private val paramsSource: AdHolder,
    private val host: AdComponentHolder,
    private val provider: ArgsProvider
) : Function0<AdRequestExecutor> {
    override fun invoke(): AdRequestExecutor {
        // Every argument is read at call time, and the device info value is cast to DeviceInfo, so
        // a value of another type throws ClassCastException here.
        return AdRequestExecutor(
            paramsSource.getParams(),
            host.deviceInfo.value as DeviceInfo,
            host.clock,
            host.codec,
            host.androidComponent.getStorage(),
            paramsSource.getAdConfig(),
            provider.getTracker()
        )
    }
}
