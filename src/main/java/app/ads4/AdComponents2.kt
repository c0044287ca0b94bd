/*
 * Builds the parts an ad object needs and hands them to a factory function. The init block creates
 * one AdComponentRegistry lazily, reads it twice to assemble an AdUnitLoader and an
 * ImpressionController, then takes the shared services from DependencyContainer.sdkContext.
 * create() calls get, casts the result to a nine-parameter function and calls it with those parts,
 * the cached callbackRef and a tracker fetched at that moment.
 */
package app.ads4

import ads.config.AdConfigProvider
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * A wrong arity from get fails at the cast in create(). Because of erasure, wrong parameter types
 * fail only when the call runs.
 */
class AdComponents2<T>(adType: AdType, get: () -> Any, config: AdConfigProvider) {
    val adContext: AdTypeResolver
    val adUnitLoader: AdUnitLoader
    val adUnitRenderer: ImpressionController
    val base64: Base64Wrapper
    val executor: ScheduledExecutorService
    val lazyValue: Lazy<AtomicReference<*>>
    val session: SessionInfo
    val uiPoster: Scheduler

    val config: AdConfigProvider
    val get: () -> Any
    val dependencyContainer: DependencyContainer

    /**
     * get is called on every create(), so each call uses whatever function get returns at that
     * time.
     */
    fun create(): T {
        @Suppress("UNCHECKED_CAST")
        val loadAction = this.get.invoke() as (AdUnitLoader, ImpressionController, Scheduler, AtomicReference<*>,
            ScheduledExecutorService, AdTypeResolver, SessionInfo, Base64Wrapper, SessionFilter) -> T
        // The first read here takes the SDK configuration reference. Later calls get the same cached
        // reference.
        val reference = this.lazyValue.value
        // The tracker is fetched on each create() call, not stored during init.
        val filter = this.dependencyContainer.sdkContext.trackingComponent.getTracker()
        // The arguments must follow the factory's parameter order. Each has a distinct type, so a
        // swap fails with ClassCastException when the call runs.
        return loadAction(this.adUnitLoader,
            this.adUnitRenderer,
            this.uiPoster,
            reference,
            this.executor,
            this.adContext,
            this.session,
            this.base64,
            filter)
    }

    init {
        this.get = get
        this.config = config
        // The bare object name is assigned, so every instance reads the same sdkContext.
        this.dependencyContainer = DependencyContainer
        // Both the loader and the renderer are built from the same module state
        val adModule = lazy {
            with(dependencyContainer.sdkContext) {
                AdComponentRegistry(androidComponent, secondaryComponent, adType, mediaHolder.value, cacheHolder.value,
                    config, eventHolder.value, trackingComponent)
            }
        }
        // The first read runs the lazy block and builds the registry.
        val adModuleState = adModule.value
        val componentProvider = adModuleState.applicationComponent
        val timers = componentProvider.fileCache
        val clock = componentProvider.connectionChecker
        val resolver = componentProvider.omidEventBridge
        // Each cast throws ClassCastException if the lazy value has another type, and construction
        // then aborts.
        val adConditionTracker = adModuleState.lazyBridge.value as AssetsDownloader
        val adVisibilityTracker = adModuleState.lazyRequestFactory.value as ErrorResponder
        val adImpressionCallbackSafe = adModuleState.lazyCacheProvider.value as BidResponseProcessor
        val filter = adModuleState.trackerComponent.getTracker()
        this.adUnitLoader = AdUnitLoader(
            adModuleState.adType,
            timers,
            clock,
            resolver,
            adConditionTracker,
            adVisibilityTracker,
            adImpressionCallbackSafe,
            adModuleState.callbacks,
            filter)
        // The same registry instance is returned here. It is not built a second time.
        val adModuleState1 = adModule.value
        val componentProvider1 = adModuleState1.applicationComponent
        val clock1 = componentProvider1.connectionChecker
        val timers1 = componentProvider1.fileCache
        val resolver1 = componentProvider1.omidEventBridge
        val renderer = adModuleState1.lazyAdController.value as AdRenderer
        val showRequest = adModuleState1.lazyAdTracker.value as AdEventHandler
        val viewFactory = adModuleState1.lazyDispatcher.value as VideoImpressionTracker
        val impressionCallback = adModuleState1.lazyViewFactory.value as ComponentHolder
        val eventSink = adModuleState1.renderComponent.settings
        val templateProvider = adModuleState1.lazyBridgeHandler.value as NativeBridgeCommand
        val videoRepository = adModuleState1.lazyRetryPolicy.value as AdPlacementState
        val filter1 = adModuleState1.trackerComponent.getTracker()
        val renderSettings = componentProvider1.endpointRepository
        this.adUnitRenderer = ImpressionController(
            adModuleState1.adType,
            clock1,
            timers1,
            resolver1,
            renderer,
            showRequest,
            viewFactory,
            impressionCallback,
            eventSink,
            templateProvider,
            videoRepository,
            adModuleState1.callbacks,
            filter1,
            renderSettings)
        val sdkContext = this.dependencyContainer.sdkContext
        this.uiPoster = sdkContext.androidComponent.networkInfo
        // Deferred so the application component is only touched once create() first reads it, not
        // while the object is being built.
        this.lazyValue = lazy {
            this.dependencyContainer.sdkContext.secondaryComponent.callbackRef
        }
        // Reading dataStoreHolder.value here forces that holder during construction.
        this.executor = sdkContext.dataStoreHolder.value.getParams()
        this.session = sdkContext.secondaryComponent.sessionInfo
        this.base64 = sdkContext.androidComponent.assetLoader
        this.adContext = AdTypeResolver(this.uiPoster)
    }
}
