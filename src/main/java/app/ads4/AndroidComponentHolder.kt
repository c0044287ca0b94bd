/*
 * Holds a component provider and builds its AdTypeResolver lazily, on first access.
 */
package app.ads4

class AndroidComponentHolder(val androidComponent: ComponentProvider) {
    val lazyAdApiCallbackSender = lazy { AdTypeResolver(androidComponent.networkInfo) }
}
