package app.ads4

/** The SDK's android module, built once the android component is available. */
class AndroidModule

/** The loaders the android module sets up: one reads the android component's context, the other has nothing to load. */
object AndroidModuleInits {
    class ComponentLoader(private val component: ComponentProvider) : () -> Any {
        override fun invoke(): Any = component.getContext()
    }

    object DefaultLoader : () -> Any {
        override fun invoke(): Any = Unit
    }
}
