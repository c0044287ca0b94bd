/*
 * Builds the objects for one ad impression from a single ImpressionDependency.
 * viewDependencyFactory calls each of the four lambda factories below with the same dependency,
 * passes the parent view group to the view factory only, and hands the four results to
 * AdImpressionController. getEvents returns that same factory. Each lambda only copies fields of
 * the dependency into a constructor and keeps no state between calls.
 */
package app.ads4

import android.view.ViewGroup

class AdComponentFactory : EventProvider {

    /**
     * This lambda reads the factory properties declared below only when it runs, so it must not be
     * invoked before construction of this object has finished.
     */
    val viewDependencyFactory = ViewFactory.ViewDependencyFactory { dep, parent ->
        AdImpressionController(
            dep,
            mediaFactory(dep),
            assetFactory(dep),
            bannerFactory(dep),
            viewFactory(dep, parent)
        )
    }

    override fun getEvents() = viewDependencyFactory

    internal val mediaFactory: (ImpressionDependency) -> AdCallbacks = { dep ->
        ImpressionTracker2(
            dep.adUnit,
            dep.urlResolver,
            dep.intentResolver,
            dep.clickRequest,
            dep.clickTracking,
            dep.mediaType,
            dep.impressionCallback,
            dep.openMeasurementImpressionCallback,
            dep.impressionClickCallback
        )
    }

    internal val assetFactory: (ImpressionDependency) -> Renderer = { dep ->
        AdImpressionHandler(
            dep.adUnit,
            dep.location,
            dep.adTypeTraits,
            dep.impressionCallback,
            dep.adUnitRendererImpressionCallback,
            dep.appRequest,
            dep.downloader,
            dep.openMeasurementImpressionCallback,
            dep.eventTracker
        )
    }

    internal val bannerFactory: (ImpressionDependency) -> TrackingListener = { dep ->
        RewardedVideoTracker(
            dep.adUnit,
            dep.adTypeTraits,
            dep.completeRequest,
            dep.impressionCallback
        )
    }

    /**
     * The container may be null and is passed to ImpressionPresenter unchanged.
     */
    internal val viewFactory: (ImpressionDependency, ViewGroup?) -> ImpressionView =
        { dep, container ->
            ImpressionPresenter(
                dep.appRequest,
                dep.viewProtocol,
                dep.downloader,
                container,
                dep.impressionCallback,
                dep.adUnitRendererImpressionCallback,
                dep.impressionClickCallback
            )
        }
}
