package app.ads4

import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import views.ViewPool

/**
 * The SDK's application component: each service is built on first use from the android, executor,
 * consent and tracking components, and shared from then on.
 */
class AdComponentHolder(
    val androidComponent: ComponentProvider,
    private val dataStoreComponent: AdHolder,
    private val sessionComponent: ConsentProvider,
    private val trackingComponent: ArgsProvider,
) : ComponentProvider2 {
    private val context get() = androidComponent.getContext()
    private val tracker get() = trackingComponent.getTracker()

    private val callbackRef = AtomicReference(ActiveAdHolder(JSONObject()))
    private val clock = EmptyMarker()
    private val appContext = Placeholder()
    private val fileCache by lazy(DeferredAction2(this, 2))
    private val connectionChecker by lazy { ConnectionChecker(context) }
    private val deviceInfo by lazy {
        DeviceInfo(context, androidComponent.getHttpClient(), androidComponent.getAdRequestFactory())
    }
    private val adRequestExecutor by lazy {
        AdRequestExecutor(
            dataStoreComponent.getParams(), EmptyHolder(), connectionChecker, clock,
            androidComponent.getNetworkInfo(), dataStoreComponent.getAdConfig(), tracker
        )
    }
    private val downloadManager by lazy {
        DownloadManager(
            dataStoreComponent.getParams(), getFileCache(), adRequestExecutor, connectionChecker,
            callbackRef, clock, tracker
        )
    }
    private val endpointRepository by lazy { EndpointRepository() }
    private val intentResolver by lazy { IntentResolver(context) }
    private val identityProvider by lazy {
        val adIds = AdvertisingIdProvider(
            GoogleAdvertisingSource(context), ResolverContext(context, androidComponent.getContentResolver())
        )
        IdentityProvider(context, androidComponent.getBuildInfo(), adIds, androidComponent.getAssetLoader())
    }
    private val sessionInfo by lazy { SessionInfo(androidComponent.getPreferences()) }
    private val payloadBuilder by lazy {
        PayloadBuilder(
            context, identityProvider, connectionChecker, callbackRef, androidComponent.getPreferences(),
            clock, appContext, sessionInfo, getConsentManager(), null, deviceInfo
        )
    }
    private val prefetchStateMachine by lazy {
        PrefetchStateMachine(
            downloadManager, getFileCache(), adRequestExecutor, payloadBuilder, callbackRef, tracker,
            endpointRepository, sessionInfo
        )
    }
    private val syncJobHost by lazy { SyncJobHost() }
    private val videoRepository by lazy { VideoRepositoryBridge() }

    override fun getConsentManager(): ConsentManager = sessionComponent.getConfig()
    override fun getCallbackRef(): AtomicReference<ActiveAdHolder> = callbackRef
    override fun getAppContext(): Placeholder = appContext
    override fun getDeviceInfo(): DeviceInfo = deviceInfo
    override fun getDownloadManager(): DownloadManager = downloadManager
    override fun getAdRequestExecutor(): AdRequestExecutor = adRequestExecutor
    override fun getFileCache(): FileCache = fileCache as FileCache
    override fun getConnectionChecker(): ConnectionChecker = connectionChecker
    override fun getAdapterContract(): AdapterContract = NoOpAdapter()
    override fun getViewPool(): ViewPool = ViewPool()
    override fun getEndpointRepository(): EndpointRepository = endpointRepository
    override fun getViewCommandSink(): ViewCommandSink = ViewCommandSink()
    override fun getEnricher(): EnricherHolder = EnricherHolder()
    override fun getSyncJobHost(): SyncJobHost = syncJobHost
    override fun getIntentResolver(): IntentResolver = intentResolver
    override fun getIdentityProvider(): IdentityProvider = identityProvider
    override fun getEventSink(): EmptyMarker = clock
    override fun getOmidEventBridge(): OmidBridge2 = videoRepository
    override fun getSessionCache(): SessionCache? = null
    override fun getSessionInfo(): SessionInfo = sessionInfo
    override fun getVideoCachePolicy(): ConfigState = ConfigState(clock)
    override fun getPayloadBuilder(): PayloadBuilder = payloadBuilder
    override fun getPrefetchStateMachine(): PrefetchStateMachine = prefetchStateMachine
}
