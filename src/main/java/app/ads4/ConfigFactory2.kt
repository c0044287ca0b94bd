/*
 * A singleton function that returns a new EmptyHolder on each call.
 */
package app.ads4

object ConfigFactory2 : () -> EmptyHolder {
    override fun invoke() = EmptyHolder()
}
