package app.ads4

import android.content.Context

/**
 * Used wherever a Context-to-Dispatcher2 function is expected; every call builds a new
 * Dispatcher2.
 */
internal object IdentityServiceFactory : Function1<Context, Dispatcher2> {
    override fun invoke(context: Context): Dispatcher2 =
        Dispatcher2(context)
}
