package initializers

import app.ads4.AdComponents
import app.ads4.BaseAd
import app.ads4.DependencyContainer

/** Builds an ad's components from the SDK context on first use (kind 1: a BaseAd's state). */
internal class AdComponentsInitializer(private val target: Any, private val kind: Int) : () -> AdComponents {
    override fun invoke(): AdComponents {
        val ad = target as BaseAd
        val sdk = DependencyContainer.sdkContext
        val app = sdk.secondaryComponent
        return AdComponents(
            ad.adConfig,
            ad.createListener() ?: object : BaseAd.DefaultAdContainerListener() {},
            sdk.cacheHolder.value,
            sdk.trackingComponent,
            app.getSyncJobHost(),
            app.getAdapterContract()
        )
    }
}
