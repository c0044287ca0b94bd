/*
 * Sets up an ad SDK by checking permissions and app credentials, installing the security provider,
 * trimming the disk cache, and then asking for a config. initialize runs these steps in order.
 * After a failed check it returns early, once dispatchError has handed each queued listener an
 * error. A config stored by updateConfig on an earlier start lets initialize report success at
 * once, while a fresh config is still requested. onSdkReady applies the config held in sdkConfig
 * to the cache policy, consent and measurement helpers, then starts the install and prefetch
 * requests. isInitialized ensures the success result goes out only once.
 */
package app.ads4

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import app.ads4.SdkErrors.SdkException
import ads.listener.AdResultListener
import app.compose.runtime.OrderComparator
import com.google.android.gms.common.GoogleApiAvailability
import java.io.File
import org.json.JSONObject
import java.util.Arrays
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class SdkInitializer(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val uiPoster: Scheduler,
    val privacyApi: ConsentManager,
    private val sdkConfig: AtomicReference<ActiveAdHolder>,
    private val prefetcher: PrefetchStateMachine,
    private val assetSweeper: DownloadManager,
    val session: SessionInfo,
    private val videoCachePolicy: ConfigState,
    private val omidLazyValue: Lazy<OmidBridge2>,
    internal val initInstallRequest: InstallRequestRelay,
    private val initConfigRequest: ConfigRequestHandler,
    val internetReachability: ConnectionChecker,
    private val providerInstallerHelper: ProviderInstaller2,
    deviceIdentity: IdentityProvider,
    private val openMeasurementManager: OpenMeasurementManager
) {

    /**
     * Set after a success result has been sent, either from a stored config in initialize or from
     * onSdkReady.
     */
    var isInitialized = false
    var isDispatching = false
    /**
     * Cleared at the end of onSdkReady.
     */
    var isFirstRun = true
    /**
     * Listeners waiting for the initialization result, each wrapped in an AtomicReference;
     * dispatchError removes them as it notifies them.
     */
    val pendingCallbacks = ConcurrentLinkedQueue<AtomicReference<AdResultListener>>()

    fun initialize(appId: String, appSignature: String) {
        val error = if (context == null) {
            RuntimeException("Invalid activity context passed during intitalization")
        } else {
            try {
                // Each flag is true when its permission is not granted. The INTERNET check throws
                // first, so its message wins when both permissions are missing.
                val hasNetworkState = context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED
                val hasInternet = context.checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
                if (hasInternet) throw RuntimeException("Please add the permission : ${Manifest.permission.INTERNET} in your android manifest.xml")
                if (hasNetworkState) throw RuntimeException("Please add the permission : ${Manifest.permission.ACCESS_NETWORK_STATE} in your android manifest.xml")
                // Both permissions are granted, so there is no error.
                null
            } catch (e: Exception) {
                e
            }
        }

        // On any permission failure, listeners get an error result and nothing further runs.
        if (error != null) {
            error.printStackTrace()
            Logger2.e("Permissions not set correctly", null)
            dispatchError(SdkException(SdkException.ErrorCode.INVALID_CREDENTIALS, Exception("Permissions not set correctly")))
            return
        }

        // appId must be exactly 24 characters and appSignature exactly 40, and both must match
        // HEX_PATTERN. For example, a 24-character appId with a 39-character signature fails on
        // length alone.
        val invalidCredentials = appId.isEmpty() || appSignature.isEmpty() || appId.length != 24 || appSignature.length != 40
        val hexValidator = HexValidator.HEX_PATTERN
        if (invalidCredentials || !hexValidator.matches(appId) || !hexValidator.matches(appSignature)) {
            Logger2.e("AppId or AppSignature is invalid. Please pass a valid id's", null)
            dispatchError(
                SdkException(
                    SdkException.ErrorCode.INVALID_CREDENTIALS,
                    Exception("AppId or AppSignature is invalid. Please pass a valid id's")
                )
            )
            return
        }

        // The security provider is only installed when Google Play services are present
        val playServicesAvailable = try {
            // GoogleApiAvailability returns 0 on success. Any exception counts as unavailable.
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(providerInstallerHelper.context) == 0
        } catch (e: Exception) {
            Logger2.e("GoogleApiAvailability error", e)
            false
        }
        if (playServicesAvailable) {
            providerInstallerHelper.taskRunner.schedule(ProviderInstallerAction(providerInstallerHelper))
        }

        // Holds the lock on assetSweeper while trimming. The trim runs only when its state is 1.
        synchronized(assetSweeper) {
            if (assetSweeper.state == 1) {
                try {
                    Logger2.d("########### Trimming the disk cache", null)
                    val cacheRoot = assetSweeper.storage.settings.root
                    val cacheFiles = ArrayList<File>()
                    val children = cacheRoot.list()
                    if (!children.isNullOrEmpty()) {
                        // Only the root's entries are walked. The five named folders and any entry
                        // whose name contains a dot are skipped. An undotted entry that is itself
                        // a file is collected as it is.
                        children.forEach { dirName ->
                            val skip = dirName.equals("requests", ignoreCase = true) ||
                                dirName.equals("track", ignoreCase = true) ||
                                dirName.equals("session", ignoreCase = true) ||
                                dirName.equals("videoCompletionEvents", ignoreCase = true) ||
                                dirName.equals("precache", ignoreCase = true)
                            if (!skip && !dirName.contains(".")) {
                                cacheFiles.addAll(File(cacheRoot, dirName).walkTopDown().filter { it.isFile })
                            }
                        }
                    }
                    val total = cacheFiles.size
                    val sorted = cacheFiles.toTypedArray()
                    // Sorting is skipped when there are zero or one files, since there is nothing
                    // to order.
                    if (total > 1) Arrays.sort(sorted, OrderComparator(1))
                    if (total > 0) {
                        val config = assetSweeper.callbackRef.get() as ActiveAdHolder
                        val maxBytes = config.maxBytes
                        // usedBytes starts at the size of the video directory only and drops as
                        // video files are deleted. For example, with 120 MB used and a 100 MB cap,
                        // videos are deleted in sorted order until 100 MB or less remain, and
                        // later videos are then kept.
                        var usedBytes = FileCache.directorySize(assetSweeper.storage.settings.videoDirectory)
                        val now = System.currentTimeMillis()
                        val skipFolders = config.exemptFolders
                        Logger2.d("Total local file count:$total", null)
                        Logger2.d("Video Folder Size in bytes :$usedBytes", null)
                        Logger2.d("Max Bytes allowed:$maxBytes", null)
                        for (cacheFile in sorted) {
                            val deltaMs = now - cacheFile.lastModified()
                            // Age is counted in whole days, truncated. A file 2.9 days old counts
                            // as 2, so it is deleted only when maxAgeDays is 2 or less.
                            val tooOld = TimeUnit.MILLISECONDS.toDays(deltaMs) >= config.maxAgeDays
                            val isTemp = cacheFile.name.endsWith(".tmp")
                            val parent = cacheFile.parentFile
                            val parentPath = parent?.absolutePath
                            // A file counts as a video when its parent's path contains "/videos".
                            val isVideoDir = parentPath != null && parentPath.contains("/videos")
                            val overSize = usedBytes > maxBytes && isVideoDir
                            // Deletes empty files, .tmp files, files that are too old, files in
                            // exempt folders, and videos while the video folder is over its cap.
                            if (cacheFile.length() == 0L || isTemp || tooOld || skipFolders.contains(parent!!.name) || overSize) {
                                if (isVideoDir) usedBytes -= cacheFile.length()
                                Logger2.d("Deleting file at path:${cacheFile.path}", null)
                                // A failed delete is only logged and the sweep goes on.
                                if (!cacheFile.delete()) {
                                    Logger2.e("Unable to delete ${cacheFile.path}", null)
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    Logger2.e("reduceCacheSize", ex)
                }
            }
        }

        // With a stored config, listeners are told of success right away. Without one, the success
        // result is sent from onSdkReady. Either way a fresh config is requested.
        val configString = preferences.getString("config", "")
        if (configString != null && configString.isNotEmpty()) {
            dispatchError(null)
            isInitialized = true
            fetchConfig()
        } else {
            fetchConfig()
        }
    }

    /**
     * Drains the queue and posts each listener's callback through uiPoster. A null error is the
     * success result. Polling removes each entry, so a listener is notified at most once.
     */
    fun dispatchError(error: SdkException?) {
        while (true) {
            val ref = pendingCallbacks.poll() ?: break
            val listener = ref.get() ?: break
            uiPoster.schedule { listener.handleResult(error) }
        }
        isDispatching = false
    }

    fun onSdkReady() {
        openMeasurementManager.start()
        // Make sure the shared service instance exists
        DependencyContainer.sdkContext.trackingComponent
        val trackingData = sdkConfig.get().trackingConfig
        if (trackingData != null) UserAgentProvider.filterResource(trackingData)
        val installData = sdkConfig.get().installData
        // The install data overwrites the video cache policy's fields.
        if (installData != null) {
            videoCachePolicy.enabled = installData.enabled
            videoCachePolicy.ttlDays = installData.ttlDays
            videoCachePolicy.maxBytes = installData.maxBytes
            videoCachePolicy.minBytes = installData.minBytes
            videoCachePolicy.maxBytesLimit = installData.maxBytes
            videoCachePolicy.whitelisted = installData.whitelisted
        }
        omidLazyValue.value.activate(context)
        if (sdkConfig.get() != null && sdkConfig.get().publisherWarning != null) {
            Logger2.w(sdkConfig.get().publisherWarning, null)
        }
        sdkConfig.get()?.let { privacyApi.whitelist = it.whitelistEnabled }
        initInstallRequest.sendInstallRequest()
        prefetcher.prefetch()
        // Sends success here only if initialize has not already sent it from a stored config.
        if (!isInitialized) {
            dispatchError(null)
            isInitialized = true
        }
        isFirstRun = false
    }

    /** Keeps the config the server sent: in the preferences for the next start, and as the current one. */
    fun updateConfig(config: JSONObject) {
        // apply writes asynchronously. initialize reads this "config" key on the next start.
        preferences.edit().putString("config", config.toString()).apply()
        sdkConfig.set(ActiveAdHolder(config))
    }

    fun fetchConfig() {
        // Called from both branches of initialize, so every initialize that passes the checks
        // sends a config request.
        initConfigRequest.sendRequest(this)
    }
}
