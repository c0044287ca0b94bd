/*
 * Builds a player session on each call: a fresh builder gets a media source factory and a
 * component from the config's providers, is then marked as configured, and the built object gets
 * the listener registered on it.
 */
package app.ads4

import checks.StateChecks
import com.google.android.exoplayer2.OooOO0_2
import com.google.android.exoplayer2.OooO_2
import com.google.android.exoplayer2.source.OooO0oo_2
import playback.MediaSourceFactorySupplier
import playback.PlayerComponent
import suppliers.ComponentSupplier

internal class AdSessionBuilder(
    val sessionConfig: MediaComponents,
    val listener: ResultReceiver2
) : Function0<Any> {
    override fun invoke(): Any {
        val components = sessionConfig
        val builder = OooO_2.OooO0O0_2(components.context)
        // The provider result is cast without a check, so a provider returning another type throws
        // here.
        val mediaSourceFactory = components.mediaSourceFactoryProvider.invoke() as OooO0oo_2.OooO00o_2
        // Each setup step first checks that OooOOo is still false, and it is set true only after
        // both parts are in place, so checkState throws if the builder was already marked.
        StateChecks.checkState(!builder.OooOOo)
        builder.OooO0Oo = MediaSourceFactorySupplier(mediaSourceFactory)
        val component = components.componentProvider.invoke() as PlayerComponent
        StateChecks.checkState(!builder.OooOOo)
        builder.OooO0o = ComponentSupplier(component, 1)
        StateChecks.checkState(!builder.OooOOo)
        builder.OooOOo = true
        return OooOO0_2(builder).apply { OooOO0O.OooO00o(listener) }
    }
}
