// Stand-in for an analytics SDK's reflective bridge to the Play billing client (obfuscated, not served under this name): the billing classes and query method it calls by reflection; without them nothing is queried.
package iap

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class BillingClientBridge(
    val listenerClass: Class<*>,
    val clientClass: Class<*>,
    val queryMethod: Method?,
    val client: Any?,
) {
    val paramsFactory: ParamsFactory = ParamsFactory()

    inner class ListenerHandler(val onResult: Runnable) : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
            onResult.run()
            return null
        }
    }

    class ParamsFactory {
        fun create(event: ReflectInvoker.AccessEvent, more: ArrayList<*>): Any? = null
    }
}

object ReflectInvoker {
    class AccessEvent

    /** Calls method on receiver; null when there is no method or the call fails. */
    @JvmStatic
    fun invoke(method: Method?, clazz: Class<*>, receiver: Any?, vararg args: Any?): Any? =
        try {
            method?.invoke(receiver, *args)
        } catch (e: Exception) {
            null
        }
}
