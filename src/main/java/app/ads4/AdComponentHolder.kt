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
    val clock = EmptyMarker()
    private val appContext = Placeholder()
    private val fileCache by lazy(DeferredAction2(this, 2))
    private val _connectionChecker by lazy { ConnectionChecker(context) }
    private val _deviceInfo by lazy {
        DeviceInfo(context, androidComponent.getHttpClient(), androidComponent.getAdRequestFactory())
    }
    private val _adRequestExecutor by lazy {
        AdRequestExecutor(
            dataStoreComponent.getParams(), EmptyHolder(), _connectionChecker, clock,
            androidComponent.getNetworkInfo(), dataStoreComponent.getAdConfig(), tracker
        )
    }
    private val _downloadManager by lazy {
        DownloadManager(
            dataStoreComponent.getParams(), getFileCache(), _adRequestExecutor, _connectionChecker,
            callbackRef, clock, tracker
        )
    }
    private val _endpointRepository by lazy { EndpointRepository() }
    private val _intentResolver by lazy { IntentResolver(context) }
    private val _identityProvider by lazy {
        val adIds = AdvertisingIdProvider(
            GoogleAdvertisingSource(context), ResolverContext(context, androidComponent.getContentResolver())
        )
        IdentityProvider(context, androidComponent.getBuildInfo(), adIds, androidComponent.getAssetLoader())
    }
    private val _sessionInfo by lazy { SessionInfo(androidComponent.getPreferences()) }
    private val _payloadBuilder by lazy {
        PayloadBuilder(
            context, _identityProvider, _connectionChecker, callbackRef, androidComponent.getPreferences(),
            clock, appContext, _sessionInfo, getConsentManager(), null, _deviceInfo
        )
    }
    private val _prefetchStateMachine by lazy {
        PrefetchStateMachine(
            _downloadManager, getFileCache(), _adRequestExecutor, _payloadBuilder, callbackRef, tracker,
            _endpointRepository, _sessionInfo
        )
    }
    private val _syncJobHost by lazy { SyncJobHost() }
    private val videoRepository by lazy { VideoRepositoryBridge() }

    override fun getConsentManager(): ConsentManager = sessionComponent.getConfig()
    override fun getCallbackRef(): AtomicReference<ActiveAdHolder> = callbackRef
    override fun getAppContext(): Placeholder = appContext
    override fun getDeviceInfo(): DeviceInfo = _deviceInfo
    override fun getDownloadManager(): DownloadManager = _downloadManager
    override fun getAdRequestExecutor(): AdRequestExecutor = _adRequestExecutor
    override fun getFileCache(): FileCache = fileCache as FileCache
    override fun getConnectionChecker(): ConnectionChecker = _connectionChecker
    override fun getAdapterContract(): AdapterContract = NoOpAdapter()
    override fun getViewPool(): ViewPool = ViewPool()
    override fun getEndpointRepository(): EndpointRepository = _endpointRepository
    override fun getViewCommandSink(): ViewCommandSink = ViewCommandSink()
    override fun getEnricher(): EnricherHolder = EnricherHolder()
    override fun getSyncJobHost(): SyncJobHost = _syncJobHost
    override fun getIntentResolver(): IntentResolver = _intentResolver
    override fun getIdentityProvider(): IdentityProvider = _identityProvider
    override fun getEventSink(): EmptyMarker = clock
    override fun getOmidEventBridge(): OmidBridge2 = videoRepository
    override fun getSessionCache(): SessionCache? = null
    override fun getSessionInfo(): SessionInfo = _sessionInfo
    override fun getVideoCachePolicy(): ConfigState = ConfigState(clock)
    override fun getPayloadBuilder(): PayloadBuilder = _payloadBuilder
    override fun getPrefetchStateMachine(): PrefetchStateMachine = _prefetchStateMachine
}
