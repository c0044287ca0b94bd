/*
 * Builds one of two objects on demand from up to three stored dependencies, with an integer kind
 * choosing which. With kind 1, get() resolves a context, a dispatcher context and a serializer
 * from providers and assembles a store from them. With any other kind it assembles a
 * component.Component from a provider and two value holders.
 */
package app.ads4

import android.content.Context

internal class DependencyProvider : di.Factory<Any>, inject.Provider<Any> {
    /**
     * The value 1 selects the store branch of get(); every other value selects the Component
     * branch, including the 0 set by the first constructor.
     */
    private val kind: Int
    private val dependencyA: Any?
    private val dependencyB: Any?
    private val dependencyC: Any?

    constructor(
        sdkName: String?,
        location: String,
        from: Int,
        body: String?,
        adConfig: placement.AdConfig?
    ) {
        // sdkName and from are accepted but not kept.
        this.kind = 0
        this.dependencyA = location
        this.dependencyB = body
        this.dependencyC = adConfig
    }

    constructor(
        dependencyA: inject.Provider<*>?,
        dependencyB: inject.Provider<*>?,
        dependencyC: inject.Provider<*>?,
        kind: Int
    ) {
        this.kind = kind
        this.dependencyA = dependencyA
        this.dependencyB = dependencyB
        this.dependencyC = dependencyC
    }

    override fun get(): Any = when (kind) {
        1 -> {
            val context = (dependencyA as di.InternalProvider<*>).get() as Context
            val dispatcherContext = (dependencyB as di.InternalProvider<*>).get() as coroutine.DispatcherContext
            val serializer = (dependencyC as di.InternalProvider<*>).get() as storage.DataSerializer
            storage.StoreFactory.create(
                serializer,
                recovery.RecoveryHandler(
                    lambdas.SerializerFunction(
                        serializer,
                        3
                    )
                ),
                scope.ScopeFactory.create(dispatcherContext),
                files.ContextFunction(
                    context,
                    7
                )
            )
        }
        else -> {
            // In this branch dependencyA must be an inject.Provider, while dependencyB and
            // dependencyC are read through their value property.
            val dependency = (dependencyA as inject.Provider<*>).get() as component.Dependency
            val settings = ((dependencyB as instance.ValueProvider<*>).value) as config.Settings
            val service = ((dependencyC as instance.ValueProvider<*>).value) as services.Service
            component.Component(dependency, settings, service)
        }
    }
}
