/*
 * Shared base for ad formats. awaitShow makes showing depend on SDK initialization, then calls the
 * subclass hooks onContextReady and performShow in that order. Subclasses also provide hiding,
 * visibility and listener creation. The state property is built lazily from this instance on first
 * read.
 */
package app.ads4

import android.content.Context
import ads.core.ChartboostInternal
import ads.display.AdDisplayable
import ads.listener.AdRequestListener
import initializers.AdComponentsInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal abstract class BaseAd(
    val adData: AdDisplayable,
    val adOptions: AdController?,
    val adSession: AdRequestListener,
    val dependencyContainer: DependencyContainer,
    val adConfig: AdConfig
) {
    var started = false

    private val mainThreadExecutor = MainThreadExecutor()

    val state: AdComponents by lazy(AdComponentsInitializer(this, 1))

    private val validatorCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    open suspend fun awaitShow(context: Context): Result<Unit> {
        // When the SDK is not initialized, the not-started notice is handed to
        // networkInfo.schedule and failure is returned at once without waiting; if scheduling
        // throws, the error is only logged.
        return if (!ChartboostInternal.isInitialized) {
            try {
                DependencyContainer.sdkContext.androidComponent.networkInfo
                    .schedule { DeferredAction2(this, 0)() }
            } catch (e: Exception) {
                Logger2.error("${adConfig.adFormat} ad cannot post session not started callback $e", null)
            }
            Result.failure(Exception("Chartboost is not initialized"))
        } else {
            // onContextReady does nothing by default; the value from performShow is discarded and
            // success is returned in any case.
            onContextReady(context)
            performShow()
            Result.success(Unit)
        }
    }

    open fun onContextReady(context: Context) = Unit

    abstract fun performShow(): Any?

    abstract fun hideAd()

    abstract fun createListener(): BannerStateHolder?

    abstract fun isVisible(): Boolean

    /**
     * Gives listeners a default onAdImpression that only logs, so formats that do not expect
     * impressions need not implement it.
     */
    abstract class DefaultAdContainerListener : BannerStateHolder {
        override fun onAdImpression() {
            Logger2.debug("DefaultAdContainerListener: onAdImpression called. This is unexpected for the current ad type.", null)
        }
    }
}
