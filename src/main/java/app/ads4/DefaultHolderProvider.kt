/*
 * Function object that returns the DefaultHolder singleton on every invocation.
 */
package app.ads4

@Suppress("ObjectPropertyName")
internal object DefaultHolderProvider : () -> Any {
    override fun invoke() = DefaultHolder
}
