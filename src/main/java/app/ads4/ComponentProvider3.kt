/*
 * Supplies impression settings by building one ImpressionBridge lazily on the first getSettings
 * call, from the Android context and tracker, then reusing it.
 */
package app.ads4

@Suppress("PropertyName")
class ComponentProvider3(
    androidComponent: ComponentProvider,
    trackerComponent: ArgsProvider
) : HasSettings {
    private val adLazy = lazy {
        ImpressionBridge(
            ContextHolder()
                .apply { context = androidComponent.context },
            trackerComponent.getTracker()
        )
    }
    override fun getSettings(): ImpressionCallbacks = adLazy.value

}
