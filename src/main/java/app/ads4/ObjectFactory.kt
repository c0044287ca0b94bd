/*
 * Function object that creates a new DefaultDependency on every invocation.
 */
package app.ads4

internal object ObjectFactory : () -> Any {
    override fun invoke() = DefaultDependency()
}
