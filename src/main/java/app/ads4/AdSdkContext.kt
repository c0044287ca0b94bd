/*
 * Holds the application, app id and signature, and builds each component from a holder whose
 * lambda reads other holders' values. The Android environment is at the root: every builder except
 * the data store and event builders reaches it, directly or through another component, and
 * building it calls getApplication. So application must be set before any of those components is
 * read.
 */
package app.ads4

import android.app.Application
import com.chartboost.sdk.impl.d4
import util.LazyFactory

class AdSdkContext {
    /**
     * Must be assigned before androidComponent is first read, or getApplication throws.
     */
    @JvmField
    var application: Application? = null
    @JvmField
    var appId: String? = null
    @JvmField
    var appSignature: String? = null

    @JvmField
    val androidComponentHolder = LazyFactory.create {
        AppEnvironment(
            application = getApplication(),
            context = getApplication().applicationContext
        )
    }
    val androidComponent: ComponentProvider
        get() = androidComponentHolder.value

    @JvmField
    val dataStoreHolder = LazyFactory.create {
        AdMetadataHolderImpl()
    }

    @JvmField
    val secondaryComponentHolder = LazyFactory.create {
        // Reading this builds the Android, data store, session and tracking components first if
        // they are not yet built.
        AdComponentHolder(
            androidComponent = androidComponent,
            dataStoreComponent = dataStoreHolder.value,
            sessionComponent = sessionHolder.value,
            trackingComponent = trackingComponent,
        )
    }
    val secondaryComponent: ComponentProvider2
        get() = secondaryComponentHolder.value

    @JvmField
    val sessionHolder = LazyFactory.create {
        TrackerComponentHolder(
            androidComponent = androidComponent,
            trackerComponent = trackingComponent
        )
    }

    /**
     * The Android and secondary components are handed over as wrapping holders instead of read
     * here, because secondaryComponent's own builder reads trackingComponent, and a direct read
     * would make the two builders depend on each other.
     */
    @JvmField
    val trackingHolder = LazyFactory.create {
        TrackingComponentImpl(
            androidComponentInit = LazyFactory.create { androidComponent },
            secondaryComponentInit = LazyFactory.create { secondaryComponent },
            setupComponentInit = LazyFactory.create(SettingsGetter(this))
        )
    }
    val trackingComponent: ArgsProvider
        get() = trackingHolder.value

    @JvmField
    val adHolder = LazyFactory.create {
        // cacheHolder is declared below this property, so this builder must not run while the
        // object is still being constructed.
        VideoComponentImpl(
            androidComponent = androidComponent,
            executorComponent = dataStoreHolder.value,
            applicationComponent = secondaryComponent,
            openMeasurementComponent = cacheHolder.value,
            trackerComponent = trackingComponent,
        )
    }

    @JvmField
    val cacheHolder = LazyFactory.create {
        AppComponentHolder(
            androidComponent = androidComponent,
            applicationComponent = secondaryComponent
        )
    }

    @JvmField
    val eventHolder = LazyFactory.create {
        AdComponentFactory()
    }

    @JvmField
    val mediaHolder = LazyFactory.create {
        ComponentProvider3(
            androidComponent = androidComponent,
            trackerComponent = trackingComponent
        )
    }

    @JvmField
    val androidModuleHolder = LazyFactory.create {
        val component = androidComponent
        val module = AndroidModule()
        // The module's lazy holders are created here but not kept.
        LazyFactory.create(AndroidModuleInits.ComponentLoader(component))
        LazyFactory.create(AndroidModuleInits.DefaultLoader)
        module
    }

    /**
     * Returns the assigned application; when it is null, it logs an error and throws d4 instead of
     * returning.
     */
    fun getApplication(): Application {
        return application ?: run {
            Logger2.error("Missing application. Cannot start Chartboost SDK.", null)
            throw d4()
        }
    }
}
