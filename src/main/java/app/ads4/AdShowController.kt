/*
 * Builds a show controller by passing its dependencies, in order, to AdController and adding
 * SdkIntProvider as the last argument; uiPoster stays on this class only.
 */
package app.ads4

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * uiPoster is not forwarded to AdController, so any new parameter meant for the superclass must be
 * added to both lists in matching order.
 */
internal class AdShowController(
    adUnitLoader: AdUnitLoader,
    adUnitRenderer: ImpressionController,
    val uiPoster: Scheduler,
    sdkConfig: AtomicReference<*>,
    backgroundExecutorService: ScheduledExecutorService,
    adApiCallbackSender: AdTypeResolver,
    session: SessionInfo,
    base64Wrapper: Base64Wrapper,
    eventTracker: SessionFilter
) : AdController(
    adUnitLoader,
    adUnitRenderer,
    sdkConfig,
    backgroundExecutorService,
    adApiCallbackSender,
    session,
    base64Wrapper,
    eventTracker,
    SdkIntProvider
)
