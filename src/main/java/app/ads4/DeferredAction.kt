/*
 * Runs one of three deferred jobs chosen by kind, with source and argument cast to the types that
 * kind expects: kind 0 builds an AdComponentRegistry, kind 1 builds TrackingPreferences, and any
 * other kind forwards a JSON command. A mismatched kind and payload fails with a
 * ClassCastException only when invoked.
 */
package app.ads4

import org.json.JSONObject

class DeferredAction(
    private val kind: Int,
    private val source: Any?,
    private val argument: Any?
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Each holder's lazy value is read here, so it is resolved on invoke rather than on
            // construction; argument must be the AdType.
            val factory = source as ComponentFactory
            AdComponentRegistry(
                androidComponents = factory.container.sdkComponents.getAndroidComponent(),
                secondaryComponents = factory.container.sdkComponents.getSecondaryComponent(),
                adType = argument as AdType,
                timeSourceProvider = factory.container.sdkComponents.mediaHolder.value as HasSettings,
                platformDataProvider = factory.container.sdkComponents.cacheHolder.value as PlatformComponents,
                adConfig = factory.adConfig,
                eventProvider = factory.container.sdkComponents.eventHolder.value as EventProvider,
                trackingComponents = factory.container.sdkComponents.getTrackingComponent()
            )
        }
        1 -> TrackingPreferences(
            context = ((source as Lazy<*>).value as AndroidComponent).getPreferences(),
            trackingBodyBuilderProvider = (argument as LazyHolder).lazyValue.value as TrackingBodyBuilder
        )
        else -> {
            (source as NativeBridgeCommand).handle(argument as JSONObject)
            Unit
        }
    }
}
