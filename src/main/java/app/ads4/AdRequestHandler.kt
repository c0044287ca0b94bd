/*
 * Concrete AdController that passes its loader, renderer, config, executor, resolver, session,
 * encoder and filter straight to the base class, adding AndroidVersion as the platform-version
 * source.
 */
package app.ads4

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * AndroidVersion goes in as a function object, so the SDK level is read each time it is invoked
 * rather than fixed at construction.
 */
internal class AdRequestHandler(
    adUnitLoader: AdUnitLoader,
    adUnitRenderer: ImpressionController,
    private val uiPoster: Scheduler,
    private val sdkConfig: AtomicReference<*>,
    backgroundExecutor: ScheduledExecutorService,
    adApiCallbackSender: AdTypeResolver,
    session: SessionInfo,
    base64Wrapper: Base64Wrapper,
    eventTracker: SessionFilter
) : AdController(
    adUnitLoader,
    adUnitRenderer,
    sdkConfig,
    backgroundExecutor,
    adApiCallbackSender,
    session,
    base64Wrapper,
    eventTracker,
    AndroidVersion
) {
    // Intentionally does nothing for this handler.
    override fun handle(value: String) {}
}
