/*
 * Constructs a new ViewModel on each call from the component holder's context, renderer, clock,
 * callback reference, executor, codec, policy, logger and session, plus the consent provider's
 * config.
 */
package app.ads4

import kotlin.jvm.functions.Function0

class ViewModelFactory(
    private val host: AdComponentHolder,
    private val provider: ConsentProvider
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The tenth constructor argument is always passed as null.
        return ViewModel(
            host.androidComponent.context,
            host.renderer,
            host.clock,
            host.callbackRef,
            host.androidComponent.getExecutor(),
            host.codec,
            host.policy,
            host.logger,
            provider.getConfig(),
            null,
            host.session
        )

    }

}
