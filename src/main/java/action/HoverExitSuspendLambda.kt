/*
 * Wraps a hover-exit emission as a suspend function: invoking it emits the stored interaction on
 * the stored source and ignores its argument.
 */
package action

import androidx.compose.foundation.interaction.HoverInteraction.Exit as HoverEnd
import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionEmitter

class HoverExitSuspendLambda(
    @JvmField val interactionSource: InteractionEmitter,
    @JvmField val interaction: HoverEnd
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        interactionSource.emit(interaction)
    }
}
