/*
 * A singleton factory that builds an AdRequestHandler from nine dependencies. Because the object
 * is itself a nine-argument function, callers can pass it wherever such a function is expected,
 * and every caller shares this one instance.
 */
package app.ads4

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

internal object AltSessionConstructor : (
    AdUnitLoader,
    ImpressionController,
    Scheduler,
    AtomicReference<*>,
    ScheduledExecutorService,
    AdTypeResolver,
    SessionInfo,
    Base64Wrapper,
    SessionFilter,
) -> AdRequestHandler {
    /**
     * The arguments are passed by position, so their order here must match the order of
     * AdRequestHandler's constructor parameters.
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
    ): AdRequestHandler =
        AdRequestHandler(adUnitLoader, impressionController, uiPoster, reference, service, adTypeResolver, session, base64Wrapper, sessionFilter)
}
