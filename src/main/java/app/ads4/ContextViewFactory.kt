/*
 * Wraps the given Android Context in a new ContextView on every call.
 */
package app.ads4

import android.content.Context
import kotlin.jvm.functions.Function1

object ContextViewFactory : Function1<Context, ContextView> {
    override fun invoke(context: Context): ContextView {
        return ContextView(context)
    }
}
