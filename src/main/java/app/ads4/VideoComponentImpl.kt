package app.ads4

import util.LazyFactory

class VideoComponentImpl(
    androidComponent: ComponentProvider,
    executorComponent: AdHolder,
    applicationComponent: ComponentProvider2,
    openMeasurementComponent: PlatformComponents,
    trackerComponent: ArgsProvider,
) : SessionComponents {
    /**
     * Built on first read. Reading it forces repository, downloader and connectionManager to be
     * created as well.
     */
    override val timer: SdkInitializer by lazy {
        SdkInitializer(
            androidComponent.context,
            androidComponent.securePreferences,
            androidComponent.networkInfo,
            applicationComponent.providerConfig,
            applicationComponent.callbackRef,
            applicationComponent.videoPlayer,
            applicationComponent.downloadQueue,
            applicationComponent.logger,
            applicationComponent.assetLoader,
            LazyFactory.create { applicationComponent.resolver },
            repository.value,
            downloader.value,
            applicationComponent.clock,
            connectionManager.value,
            applicationComponent.renderer,
            openMeasurementComponent.factory,
        )
    }
    /**
     * Reading state first builds timer and networkClient, so the whole initializer graph is
     * created here.
     */
    override val state by lazy {
        SdkComponents2(
            androidComponent.context,
            executorComponent.backgroundExecutor,
            timer,
            networkClient.value,
            applicationComponent.renderer,
        )
    }

    private val networkClient = LazyFactory.create {
        TokenGenerator(
            androidComponent.context,
            androidComponent.assetLoader,
            applicationComponent.renderer,
            applicationComponent.callbackRef,
            openMeasurementComponent.factory,
        )
    }

    /**
     * Takes the same four arguments as downloader but builds a separate InstallRequestRelay.
     */
    private val repository = LazyFactory.create {
        InstallRequestRelay(
            applicationComponent.settings,
            applicationComponent.metrics,
            trackerComponent.getArgs,
            applicationComponent.identity,
        )
    }

    private val downloader = LazyFactory.create {
        ConfigRequestHandler(
            applicationComponent.settings,
            applicationComponent.metrics,
            trackerComponent.getArgs,
            applicationComponent.identity,
        )
    }

    private val connectionManager = LazyFactory.create {
        ProviderInstaller2(
            androidComponent.context,
            androidComponent.networkInfo,
        )
    }

    init {
        // The lazy value is created but never kept.
        LazyFactory.create {
            SessionStarter(
                timer,
                applicationComponent.settings,
                applicationComponent.metrics,
                trackerComponent.getArgs,
                applicationComponent.logger,
            )
        }
    }
}
