/*
 * Holds viewability, tracker, telemetry and renderable components; the first two constructor
 * arguments are not kept as properties.
 */
package app.ads4

internal class AdComponents(
    adFormatType: AdConfig?,
    externalAdContainerListener: BannerStateHolder,
    val viewabilityComponent: PlatformComponents,
    val trackerComponent: ArgsProvider,
    val telemetry: SyncJobHost,
    val renderableFactory: AdapterContract,
) {
    /**
     * One insertion-ordered map shared by every instance.
     */
    companion object {
        @JvmField
        val registry = LinkedHashMap<AdConfig, Any?>()
    }

    private val eventListener = Base64Wrapper()
}
