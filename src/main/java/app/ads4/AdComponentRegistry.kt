/*
 * Wires one ad type's services from the injected component providers; each is built the first time
 * its Lazy value is read and is then reused. Services depend on each other by reading another
 * property's value and casting it, so lazyAdController pulls in lazyNetworkAdapter, and through it
 * lazyNetworkClient. Some lazies are shared: lazyPrefs feeds both lazyRequestFactory and
 * lazyCacheProvider, and lazyDispatcher feeds both lazyAdController and lazyViewFactory. The three
 * nested factory objects take the place of lambdas for services built with no arguments.
 */
package app.ads4

import com.chartboost.sdk.impl.ji
import ads.config.AdConfigProvider
import util.LazyFactory

// Holds lazily created services for one ad type.
class AdComponentRegistry(
    val androidComponent: ComponentProvider,
    val applicationComponent: ComponentProvider2,
    val adType: AdType,
    val renderComponent: HasSettings,
    val openMeasurementComponent: PlatformComponents,
    val callbacks: AdConfigProvider?,
    val impressionComponent: EventProvider,
    val trackerComponent: ArgsProvider
) {
    /**
     * The four applicationComponent getters run only when the bridge is first needed, not when the
     * registry is constructed.
     */
    val lazyBridge: Lazy<Any?> = LazyFactory.create {
        AdBridge(
            applicationComponent.getDownloadManager(),
            applicationComponent.getEventSink(),
            applicationComponent.getOmidEventBridge(),
            adType
        )
    }

    val lazyTrackerStore: Lazy<Any?> = LazyFactory.create {
        JsEventTracker(trackerComponent.getTracker())
    }

    val lazyNetworkClient: Lazy<Any?> = LazyFactory.create(NetworkClientFactory)

    /**
     * Reading this forces lazyNetworkClient first; the cast throws ClassCastException if that Lazy
     * yields any other type.
     */
    val lazyNetworkAdapter: Lazy<Any?> = LazyFactory.create {
        UrlResolver(lazyNetworkClient.value as ji)
    }

    /**
     * Builds a PayloadBuilder, which lazyRequestFactory reads back as a SettingsProvider;
     * callbacks may be null and is passed through as is.
     */
    val lazyDownloadManager: Lazy<Any?> = LazyFactory.create {
        PayloadBuilder(
            androidComponent.getContext(),
            applicationComponent.getIdentityProvider(),
            applicationComponent.getConnectionChecker(),
            applicationComponent.getCallbackRef(),
            androidComponent.getSecurePreferences(),
            applicationComponent.getEventSink(),
            applicationComponent.getAppContext(),
            applicationComponent.getSessionInfo(),
            applicationComponent.getConsentManager(),
            callbacks,
            applicationComponent.getDeviceInfo()
        )
    }

    /**
     * References lazyPrefs, which is declared further down; this works only because the lambda
     * runs when the value is requested after construction, so none of these lazies may be read
     * from inside the constructor.
     */
    val lazyRequestFactory: Lazy<Any?> = LazyFactory.create {
        AdRequestController(
            adType,
            applicationComponent.getFileCache(),
            lazyDownloadManager.value as SettingsProvider,
            applicationComponent.getAdRequestExecutor(),
            AdResponseParser(androidComponent.getAssetLoader()),
            lazyPrefs.value as OpenRTBAdUnitParser,
            openMeasurementComponent.getFactory(),
            trackerComponent.getTracker(),
            applicationComponent.getEndpointRepository()
        )
    }

    /**
     * Gets the same OpenRTBAdUnitParser instance as lazyRequestFactory, since both read lazyPrefs.
     */
    val lazyCacheProvider: Lazy<Any?> = LazyFactory.create {
        BidResponseProcessor(
            adType,
            applicationComponent.getDownloadManager(),
            lazyPrefs.value as OpenRTBAdUnitParser,
            trackerComponent.getTracker()
        )
    }

    val lazyPrefs: Lazy<Any?> = LazyFactory.create {
        OpenRTBAdUnitParser(androidComponent.getAssetLoader())
    }

    val lazyAssetLoader: Lazy<Any?> = LazyFactory.create(StateHolderFactory)

    /**
     * The SdkBiddingTemplateParser comes from StateHolderFactory through lazyAssetLoader, and the
     * VideoImpressionTracker is openMeasurementComponent's renderer cast to that type.
     */
    val lazyAdController: Lazy<Any?> = LazyFactory.create {
        AdRenderer(
            applicationComponent.getFileCache(),
            applicationComponent.getDownloadManager(),
            lazyNetworkAdapter.value as UrlResolver,
            applicationComponent.getIntentResolver(),
            adType,
            applicationComponent.getAdRequestExecutor(),
            applicationComponent.getPayloadBuilder(),
            callbacks,
            openMeasurementComponent.getFactory(),
            lazyAssetLoader.value as SdkBiddingTemplateParser,
            lazyDispatcher.value as VideoImpressionTracker,
            impressionComponent.getEvents(),
            trackerComponent.getTracker(),
            applicationComponent.getEndpointRepository(),
            applicationComponent.getSessionInfo()
        )
    }

    val lazyViewFactory: Lazy<Any?> = LazyFactory.create {
        ComponentHolder(
            androidComponent.getContext(),
            androidComponent.getNetworkInfo(),
            applicationComponent.getFileCache(),
            lazyTrackerStore.value as JsEventTracker,
            applicationComponent.getOmidEventBridge(),
            callbacks,
            applicationComponent.getAdRequestExecutor(),
            lazyDispatcher.value as VideoImpressionTracker,
            trackerComponent.getTracker()
        )
    }

    val lazyAdTracker: Lazy<Any?> = LazyFactory.create {
        AdEventHandler(
            applicationComponent.getAdRequestExecutor(),
            applicationComponent.getPayloadBuilder(),
            trackerComponent.getTracker(),
            applicationComponent.getSessionInfo()
        )
    }

    /**
     * Its DismissParser comes from lazyEventHandler, declared below and built by
     * DeviceInfoFactory.
     */
    val lazyBridgeHandler: Lazy<Any?> = LazyFactory.create {
        NativeBridgeCommand(
            androidComponent.getNetworkInfo(),
            lazyEventHandler.value as DismissParser
        )
    }

    val lazyRetryPolicy: Lazy<Any?> = LazyFactory.create {
        AdPlacementState(trackerComponent.getTracker())
    }

    val lazyEventHandler: Lazy<Any?> = LazyFactory.create(DeviceInfoFactory)

    /**
     * Constructs nothing: it fetches the renderer from openMeasurementComponent, and consumers
     * cast it to VideoImpressionTracker.
     */
    val lazyDispatcher: Lazy<Any?> = LazyFactory.create {
        openMeasurementComponent.getRenderer()
    }

    /**
     * Each invoke returns a new instance, so reuse comes only from the Lazy that wraps this
     * factory.
     */
    object DeviceInfoFactory : Function0<DismissParser> {
        override fun invoke(): DismissParser = DismissParser()
    }

    object NetworkClientFactory : Function0<ji> {
        override fun invoke(): ji = ji()
    }

    object StateHolderFactory : Function0<SdkBiddingTemplateParser> {
        override fun invoke(): SdkBiddingTemplateParser = SdkBiddingTemplateParser()
    }
}
