package app.ads4

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/** Creates an [AdShowController] from its dependencies. */
internal object SessionConstructor : (
    AdUnitLoader,
    ImpressionController,
    Scheduler,
    AtomicReference<*>,
    ScheduledExecutorService,
    AdTypeResolver,
    SessionInfo,
    Base64Wrapper,
    SessionFilter,
) -> AdShowController {
    /**
     * Named arguments keep all nine values matched to AdShowController's parameters; reference
     * becomes sdkConfig. As a singleton object, every caller shares this one factory.
     */
    override fun invoke(
        adUnitLoader: AdUnitLoader,
        impressionController: ImpressionController,
        uiPoster: Scheduler,
        reference: AtomicReference<*>,
        service: ScheduledExecutorService,
        adTypeResolver: AdTypeResolver,
        session: SessionInfo,
        base64Wrapper: Base64Wrapper,
        sessionFilter: SessionFilter,
    ): AdShowController =
        AdShowController(
            adUnitLoader = adUnitLoader,
            adUnitRenderer = impressionController,
            uiPoster = uiPoster,
            sdkConfig = reference,
            backgroundExecutorService = service,
            adApiCallbackSender = adTypeResolver,
            session = session,
            base64Wrapper = base64Wrapper,
            eventTracker = sessionFilter,
        )
}
