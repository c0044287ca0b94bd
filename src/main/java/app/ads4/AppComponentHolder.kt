/*
 * Lazily builds one OpenMeasurementManager from the context, event tracker, storage and callback
 * ref, plus a VideoImpressionTracker that reuses it; each is created at most once per holder, on
 * first request.
 */
package app.ads4

class AppComponentHolder(
    androidComponent: ComponentProvider,
    applicationComponent: ComponentProvider2,
) : PlatformComponents {
    private val progressTrackerLazy = lazy {
        OpenMeasurementManager(
            context = androidComponent.getContext(),
            eventTracker = androidComponent.getEventTracker(),
            storage = androidComponent.getStorage(),
            callbackRef = applicationComponent.getCallbackRef()
        )
    }
    override fun getFactory(): OpenMeasurementManager = progressTrackerLazy.value

    private val stateLazy = lazy {
        OmSessionBuilder()
    }

    private val playbackComponentLazy = lazy {
        // Calling getFactory here, not building a new manager, means the tracker shares the same
        // instance that getFactory returns.
        VideoImpressionTracker(getFactory(), stateLazy.value)
    }
    override fun getRenderer(): VideoImpressionTracker = playbackComponentLazy.value
}
