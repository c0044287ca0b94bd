package app.ads4

import ads.config.AdConfigProvider
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Wires one ad type's loader, renderer and SDK services once at construction, then hands them to
 * each load.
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
     * The supplier is invoked on every call, and the tracking filter is fetched from the container
     * each time rather than reused from construction.
     */
    fun create(): T {
        @Suppress("UNCHECKED_CAST")
        val loadAction = this.get.invoke() as (AdUnitLoader, ImpressionController, Scheduler, AtomicReference<*>,
            ScheduledExecutorService, AdTypeResolver, SessionInfo, Base64Wrapper, SessionFilter) -> T
        // The first read here pulls price floors from storage. Later calls get the same cached
        // reference.
        val reference = this.lazyValue.value
        val filter = this.dependencyContainer.sdkContext.trackingComponent.getTracker()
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
        // Must be set before the module state is created on the next lines, since that lambda and
        // the SDK lookups below read it.
        this.dependencyContainer = DependencyContainer
        // Both the loader and the renderer are built from the same module state
        val adModule = lazy { AdModuleState(adType, dependencyContainer) }
        val adModuleState = adModule.value
        val componentProvider = adModuleState.componentProvider
        val timers = componentProvider.getTimers()
        val clock = componentProvider.getClock()
        val resolver = componentProvider.getResolver()
        val adConditionTracker = adModuleState.bannerState.value
        val adVisibilityTracker = adModuleState.mediationState.value
        val adImpressionCallbackSafe = adModuleState.placementState.value
        val filter = adModuleState.trackingComponent.getTracker()
        this.adUnitLoader = AdUnitLoader(
            adModuleState.adType,
            timers,
            clock,
            resolver,
            adConditionTracker,
            adVisibilityTracker,
            adImpressionCallbackSafe,
            adModuleState.config,
            filter)
        // A Kotlin lazy caches its value, so this is the same instance read above. Loader and
        // renderer therefore share it.
        val adModuleState1 = adModule.value
        val componentProvider1 = adModuleState1.componentProvider
        val clock1 = componentProvider1.getClock()
        val timers1 = componentProvider1.getTimers()
        val resolver1 = componentProvider1.getResolver()
        val renderer = adModuleState1.renderer.value
        val showRequest = adModuleState1.showRequest.value
        val viewFactory = adModuleState1.viewFactory.value
        val impressionCallback = adModuleState1.impressionCallback.value
        val eventSink = adModuleState1.eventComponent.getEventSink()
        val templateProvider = adModuleState1.templateProvider.value
        val videoRepository = adModuleState1.videoRepository.value
        val filter1 = adModuleState1.trackingComponent.getTracker()
        val renderSettings = componentProvider1.getRenderSettings()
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
            adModuleState1.config,
            filter1,
            renderSettings)
        val sdkContext = this.dependencyContainer.sdkContext
        this.uiPoster = sdkContext.getApplicationComponent().getUiPoster()
        // Deferred so storage is only touched once create() first reads it, not while the object
        // is being built.
        this.lazyValue = lazy {
            this.dependencyContainer.sdkContext.getApplicationComponent().getStorage().value.getPriceFloors()
        }
        this.executor = sdkContext.executorHolder.value.getExecutor()
        this.session = sdkContext.getAndroidComponent().getSession()
        this.base64 = sdkContext.getApplicationComponent().getBase64Wrapper()
        val applicationComponent = sdkContext.getApplicationComponent()
        this.adContext = AdState(applicationComponent).adContext.value
    }
}
