/*
 * Wraps a hover-enter emission as a suspend function: invoking it emits the stored interaction on
 * the stored source and ignores its argument.
 */
package action

import androidx.compose.foundation.interaction.HoverInteraction.Enter as HoverStart
import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionEmitter

class HoverEnterSuspendLambda(
    @JvmField val interactionSource: InteractionEmitter,
    @JvmField val interaction: HoverStart
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        interactionSource.emit(interaction)
    }
}
