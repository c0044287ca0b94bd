package lifecycle

import android.content.ComponentCallbacks
import android.content.Context

/** Component callbacks registered on the application; close() unregisters them. */
class ComponentCallbacksRegistration(private val context: Context, private val callbacks: ComponentCallbacks) : AutoCloseable {
    override fun close() {
        context.applicationContext.unregisterComponentCallbacks(callbacks)
    }
}
