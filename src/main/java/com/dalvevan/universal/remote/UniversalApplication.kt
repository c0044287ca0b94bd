package com.dalvevan.universal.remote

import com.dalvevan.universal.remote.device.DeviceCacheControl
import com.dalvevan.universal.remote.utils.PrivateDeviceSearchManager
import app.device.task.UniversalDeviceControl
import app.device.task.CacheRegistrar
import app.device.task.DeviceTask
import app.capture.MirrorManager
import app.consent.RateUtils
import android.app.Application
import android.content.res.Configuration
import app.ads.AdLoader2
import androidx.lifecycle.ProcessLifecycleOwner
import app.binding.ActivityHolder
import app.binding.ActivityTracker
import app.consent.ConsentState
import app.consent.InstallFolders
import app.consent.TroasCache
import app.util6.PreferenceStore
import com.google.android.ump.UserMessagingPlatform
import remote.market.google.InstallReferrerUploader
import app.ads3.initAdsSdk
import app.consent.AnalyticsHelper
import app.purchase.SubscriptionManager
import remote.market.iap.IAPManager
import app.settings.bootstrap.AppSettings
import app.airplay.AirPlayManager
import app.consent.SyncDatastoreUtils
import app.mirror3.MirrorSessionManager
import app.mirror4.WebMirrorManager
import brand.DeviceBrand
import app.cast.setup.CastInitTask
import cast.mirror.GoogleMirrorManager
import remote.mirror.FireOsMirrorManager
import android.os.Handler
import app.infrared.load.InfraredControl
import app.infrared.load.IrDatabaseInitializer
import app.channel.ChannelLoadTask
import app.channel.ChannelManager

/**
 * The application: holds the process-wide instance and starts, in onCreate, what the screens and
 * managers expect to be ready from the app's start.
 */
class UniversalApplication : Application() {

    /** When onCreate ran, for the time-since-start of the first device list. */
    var startTimeMillis = 0L

    override fun onCreate() {
        super.onCreate()
        instance = this
        startTimeMillis = System.currentTimeMillis()

        // One preference file backs every holder of the app's settings and counters.
        val spUtils = PreferenceStore(this, SP_NAME)
        TroasCache.spUtils = spUtils
        InstallFolders.spUtils = spUtils
        AdLoader2.spUtils = spUtils
        RateUtils.spUtils = spUtils
        // The haptic and language choices that the settings save come back at each start.
        AppSettings.showBanner = spUtils.prefs.getBoolean("###___...___BOOST_UNIVERSAL_PREFIX___ENABLE_REMOTE_HAPTIC_FEEDBACK_KEY", true)
        val locale = spUtils.prefs.getString("###___...___BOOST_UNIVERSAL_PREFIX___APP_CURRENT_LOCALE_KEY", null)
        AppSettings.languageNames.keys.firstOrNull { locale == it.language || locale == "${it.language}-${it.country}" }
            ?.let { AppSettings.currentLocale = it }
        InstallReferrerUploader.uploadInstallReferrer(this)
        // The splash screen asks it for a consent update before the app-open ad.
        ConsentState.consentInformation = UserMessagingPlatform.getConsentInformation(this)

        // The screen in front and the app's foreground/background moves, for the ads and dialogs.
        registerActivityLifecycleCallbacks(ActivityTracker())
        ProcessLifecycleOwner.get().lifecycle.addObserver(ActivityHolder.ForegroundObserver())

        // The device cache, the private-network device search, the device hub (drivers, network
        // watch, cast and Fire TV tokens) and the screen-capture manager start their own threads, which
        // start once per process.
        if (!processStarted) {
            processStarted = true
            DeviceCacheControl.init(this)
            PrivateDeviceSearchManager.init(this)
            UniversalDeviceControl.init(this, getString(R.string.app_name))
            MirrorManager.init(this)
            // One DataStore per file and process: the sync store that the ad revenue cache reads.
            SyncDatastoreUtils.init(this)
            // The mirror backends, each for the brands that the mirror screen sends to it directly,
            // open their sessions through the mirror hub.
            AirPlayManager.init(this, AppSettings.appleBrand)
            AirPlayManager.resetListener()
            FireOsMirrorManager.initialize(this, listOf(DeviceBrand.AMAZON))
            FireOsMirrorManager.init()
            WebMirrorManager.instance.start(this, listOf(DeviceBrand.LG_WEBOS.name))
            WebMirrorManager.instance.resetListener()
            MirrorSessionManager.startManager(this, AppSettings.primaryBrands)
            MirrorSessionManager.clearListener()
            GoogleMirrorManager.init(this, AppSettings.secondaryBrands.map { it.name })
            GoogleMirrorManager.registerCallback()
            // The cast media server and the cast backends (Connect SDK, Fire TV, Google Cast).
            CastInitTask().run()
            // The IR side's thread opens the IR code database (assets/ir_code.db) and its names' cipher.
            InfraredControl.handlerThread.start()
            InfraredControl.handler = Handler(InfraredControl.handlerThread.looper)
            InfraredControl.handler.post(IrDatabaseInitializer(this, IR_DB_NAME, IR_DB_PASS))
            // The channel thread loads the saved channels (favourites) and stores each list that a TV reports.
            ChannelManager.handlerThread.start()
            ChannelManager.handler = Handler(ChannelManager.handlerThread.looper)
            ChannelManager.handler.post(ChannelLoadTask(this, ChannelLoadTask.CHANNEL_DB_BUILD))
            UniversalDeviceControl.addListener(ChannelManager.eventListener)
        }
        // The remotes saved in earlier runs: the device cache's thread reads them into the list that My Remote shows.
        DeviceCacheControl.handler.post(DeviceTask(CacheRegistrar(), 0))

        // Play Billing: purchases and product details reach the subscription manager's listener.
        IAPManager.init(this, SubscriptionManager.billingListener)

        // Facebook app events, then the ads SDK.
        AnalyticsHelper.initAnalytics(this)
        initAdsSdk(this)
    }

    /** A string in the language chosen in the app's settings, which may differ from the phone's. */
    fun getLocalizedString(resId: Int): String {
        val config = Configuration(resources.configuration)
        config.setLocale(AppSettings.currentLocale)
        return createConfigurationContext(config).getString(resId)
    }

    /**
     * Java callers reach the instance through this holder.
     */
    object InstanceAccessor {
        @JvmStatic
        fun getInstance(): UniversalApplication = instance
    }

    companion object {
        const val SP_NAME = "UNIVERSAL_REMOTE_SP"

        /** The IR code database's asset and file name (without ".db") and its password: the shipped file is plain SQLite. */
        const val IR_DB_NAME = "ir_code"
        const val IR_DB_PASS = ""

        /** Set by the process's first onCreate: the thread-owning parts above start once. */
        var processStarted = false

        /**
         * Set first in onCreate; read before that it throws.
         */
        lateinit var instance: UniversalApplication

        @JvmName("requireInstance")
        fun getInstance(): UniversalApplication = instance

        val sInstance: UniversalApplication
            get() = instance

        fun get(): UniversalApplication = instance

        fun getContext(): UniversalApplication = instance

        fun getAppContext(): UniversalApplication = instance

        fun appContext(): UniversalApplication = instance
    }
}
