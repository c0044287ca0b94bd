/*
 * Builds a TrackingEventManager whose dependencies are all wrapped in lazy delegates. The writer,
 * executor, logger, provider config and preferences are resolved only when the manager first reads
 * them, and each invoke creates a fresh set.
 */
package app.ads4

class ViewModelFactoryAction(
    private val state: Lazy<TrackingState>,
    private val deps: ConfigHolder,
    private val config: Lazy<ComponentProvider2>
) : () -> Any {
    override fun invoke(): Any {

        val writer = lazy { deps.getWriter() }
        val executor = lazy(VideoMuteAction(config, 0))
        val logger = lazy { config.value.getLogger() }
        val providerConfig = lazy { deps.getProviderConfig() }
        val preferences = lazy(ConfigLazyAction(deps, 0))

        return TrackingEventManager(
            logger,
            writer,
            executor,
            state,
            providerConfig,
            preferences,
        )
    }
}
