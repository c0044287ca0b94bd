/*
 * Wires SDK services from the given component providers. getTimer and getState return values built
 * on first access through `by lazy`, so building SdkInitializer pulls in repository, downloader
 * and connectionManager, and SdkComponents2 additionally needs networkClient. The other
 * dependencies are wrapped in LazyFactory values, whose `.value` is read only inside those lazy
 * initializers.
 */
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
     * This body reads repository, downloader and connectionManager, which are declared later in
     * the class. It works only because the body runs after construction, so _timer must not be
     * read from any property initializer placed before those declarations.
     */
    private val _timer: SdkInitializer by lazy {
        SdkInitializer(
            androidComponent.context,
            androidComponent.securePreferences,
            androidComponent.networkInfo,
            applicationComponent.consentManager,
            applicationComponent.callbackRef,
            applicationComponent.prefetchStateMachine,
            applicationComponent.downloadManager,
            applicationComponent.sessionInfo,
            applicationComponent.videoCachePolicy,
            LazyFactory.create { applicationComponent.omidEventBridge },
            repository.value,
            downloader.value,
            applicationComponent.connectionChecker,
            connectionManager.value,
            applicationComponent.identityProvider,
            openMeasurementComponent.factory,
        )
    }
    /**
     * Building this also builds _timer if getTimer has not been called yet, so a first getState
     * call constructs both objects.
     */
    private val _state by lazy {
        SdkComponents2(
            androidComponent.context,
            executorComponent.getParams(),
            _timer,
            networkClient.value,
            applicationComponent.identityProvider,
        )
    }

    /**
     * Used only by _state, so the TokenGenerator is created no earlier than the first getState
     * call.
     */
    private val networkClient = LazyFactory.create {
        TokenGenerator(
            androidComponent.context,
            androidComponent.assetLoader,
            applicationComponent.identityProvider,
            applicationComponent.callbackRef,
            openMeasurementComponent.factory,
        )
    }

    override fun getTimer(): SdkInitializer = _timer

    override fun getState(): SdkComponents2 = _state

    /**
     * Takes the same four dependencies as downloader, but builds a different type,
     * InstallRequestRelay. Its value is read only by _timer's initializer.
     */
    private val repository = LazyFactory.create {
        InstallRequestRelay(
            applicationComponent.adRequestExecutor,
            applicationComponent.payloadBuilder,
            trackerComponent.getTracker(),
            applicationComponent.endpointRepository,
        )
    }

    private val downloader = LazyFactory.create {
        ConfigRequestHandler(
            applicationComponent.adRequestExecutor,
            applicationComponent.payloadBuilder,
            trackerComponent.getTracker(),
            applicationComponent.endpointRepository,
        )
    }

    /**
     * Needs only the context and network info from the Android component, and is read only when
     * _timer is first built.
     */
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
                _timer,
                applicationComponent.adRequestExecutor,
                applicationComponent.payloadBuilder,
                trackerComponent.getTracker(),
                applicationComponent.sessionInfo,
            )
        }
    }
}
