package ads.core

import app.ads4.DependencyContainer

/**
 * Whether the ad SDK's initializer has finished.
 */
object ChartboostInternal {
    val isInitialized: Boolean
        get() = DependencyContainer.sdkContext.adHolder.value.state.sdkInitializer.isInitialized
}
