/*
 * Bundles an application context and eight service references into one holder so they can be
 * passed around together; every property is read-only, and only measurementAdapter may be null.
 */
package app.ads4

import ads.config.AdConfigProvider
import android.content.Context

class ComponentHolder(
    val appContext: Context,
    val uiPoster: Scheduler,
    val fileCache: FileCache,
    val templateProxy: JsEventTracker,
    val videoRepository: OmidBridge2,
    val measurementAdapter: AdConfigProvider?,
    val networkService: AdRequestExecutor,
    val openMeasurementImpressionCallback: VideoImpressionTracker,
    val eventTracker: SessionFilter,
)
