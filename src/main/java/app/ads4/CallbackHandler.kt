/*
 * One function object whose behaviour is chosen by rawDescriptorIndex, with receiver cast to the
 * type that branch needs. Index 0 cancels an OkHttp call, 1 stores app set ID data into a
 * provider, 2 tests a weak reference, and any other index resolves a resource.
 */
package app.ads4

import android.content.res.Resources
import app.resources.ResourceResolver
import com.google.android.gms.appset.AppSetIdInfo
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import okhttp3.internal.connection.RealCall
import util.comparator.ComparatorSpec

class CallbackHandler(private val receiver: Any, private val rawDescriptorIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // A receiver or argument of the wrong type for the chosen index makes the cast throw
        // ClassCastException.
        return when (rawDescriptorIndex) {
            0 -> {
                // The Throwable argument is ignored; the wrapped call is cancelled.
                (receiver as RealCall).cancel()
                Unit
            }
            1 -> {
                val runtimemanifest = p1 as AppSetIdInfo?
                val provider = receiver as AppSetIdProvider
                // A null AppSetIdInfo leaves the stored ID and scope unchanged.
                if (runtimemanifest != null) {
                    (provider.appSetIdRef.value as AtomicReference<String?>).set(runtimemanifest.id)
                    (provider.counterRef.value as AtomicInteger).set(runtimemanifest.scope)
                }
                Unit
            }
            2 -> {
                // Matches cleared references and the reference to the captured object.
                val other = p1 as WeakReference<*>
                other.get() == null || other.get() === receiver
            }
            else -> {
                // Reached for every index other than 0, 1 and 2, including negative ones.
                val cryptographic = p1 as ComparatorSpec
                val indexedlibrariescommand = receiver as Resources
                ResourceResolver.resolve(cryptographic, indexedlibrariescommand)
            }
        }
    }
}
