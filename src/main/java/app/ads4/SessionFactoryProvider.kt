/*
 * Returns the shared SessionConstructor object, typed as Any, on every call.
 */
package app.ads4


object SessionFactoryProvider : Function0<Any> {
    override fun invoke(): Any = SessionConstructor
}
