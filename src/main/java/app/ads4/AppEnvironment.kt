/*
 * Supplies the application, context and shared Android services to the SDK through
 * ComponentProvider, creating each service lazily on its first getter call and reusing it
 * afterwards. Three services come from the supplier objects at the end and the rest from inline
 * lazy blocks over the context. The event tracker is fetched from DependencyContainer, which must
 * be set up before getEventTracker is first called.
 */
package app.ads4

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.view.WindowManager

class AppEnvironment(private val application: Application, private val context: Context) : ComponentProvider {
    /**
     * Lazy wrappers around the supplier objects; with Kotlin's default lazy mode each supplier
     * runs at most once per environment.
     */
    private val sSettings = lazy(SettingsSupplier)
    private val sCacheManager = lazy(RepositorySupplier)
    private val sAsset = lazy(CacheSupplier)

    private val _storage: OmSdkScriptReader by lazy {
        context.resources.run {
            OmSdkScriptReader(this)
        }
    }

    private val _preferences: SharedPreferences by lazy {
        // Two separate private preference files: this one backs getPreferences, the one below
        // backs getSecurePreferences.
        context.getSharedPreferences("cbPrefsTracking", Context.MODE_PRIVATE)
    }

    private val _securePreferences: SharedPreferences by lazy {
        context.getSharedPreferences("cbPrefs", Context.MODE_PRIVATE)
    }

    private val preferenceStore by lazy { DependencyContainer.sdkContext.trackingComponent.getTracker() }

    override fun getNetworkInfo(): Scheduler = sCacheManager.value

    override fun getEventTracker(): SessionFilter = preferenceStore

    override fun getAssetLoader(): Base64Wrapper = sAsset.value

    override fun getBuildInfo(): EmptyHolder2 = sSettings.value

    private val _contentResolver: ContentResolver by lazy { context.contentResolver }

    /**
     * _httpClient and deviceInfo are declared further down, but they are initialized during
     * construction, before any getter can run.
     */
    override fun getHttpClient(): DeviceMetrics = _httpClient.value

    override fun getAdRequestFactory(): DeviceTypeDetector = deviceInfo.value

    private val _httpClient = lazy {

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = context.resources.displayMetrics

        DeviceMetrics(windowManager, displayMetrics)
    }

    private val deviceInfo = lazy {
        DeviceTypeDetector(context, httpClient)
    }

    override fun getApplication(): Application = application

    override fun getContext(): Context = context

    override fun getStorage(): OmSdkScriptReader = _storage

    override fun getPreferences(): SharedPreferences = _preferences

    override fun getSecurePreferences(): SharedPreferences = _securePreferences

    override fun getContentResolver(): ContentResolver = _contentResolver

    internal object SettingsSupplier : Function0<EmptyHolder2> {
        /**
         * Returns the shared SENTINEL instance rather than building a new holder on each call.
         */
        override fun invoke(): EmptyHolder2 = EmptyHolder2.SENTINEL
    }


    internal object RepositorySupplier : Function0<AsyncTaskScheduler> {
        override fun invoke(): AsyncTaskScheduler = AsyncTaskScheduler()
    }

    internal object CacheSupplier : Function0<Base64Wrapper> {
        override fun invoke() = Base64Wrapper()
    }
}
