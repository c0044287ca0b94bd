/*
 * Supplies the shared SessionFactory singleton; each call returns that same instance.
 */
package app.ads4


class SessionFactoryProvider2 private constructor() : Function0<Any> {
    override fun invoke(): Any {
        return SessionFactory.INSTANCE
    }

    companion object {
        val INSTANCE = SessionFactoryProvider2()
    }
}
