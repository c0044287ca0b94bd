/*
 * Spins a float Animatable endlessly by handing Compose an infinitely repeating 700 ms linear
 * tween toward 360, so the caller's coroutine stays suspended until it is cancelled.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.infiniteRepeatable

/**
 * Handles the infinite rotation to 360 for the "next" image.
 */
internal class NextLayoutAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>
) {
    suspend fun run() {
        val to = 360.0f
        val spec = tween<Float>(durationMillis = 700, easing = LinearEasing)
        // With Restart, each 700 ms cycle jumps back to the value the Animatable had when run was
        // called and sweeps linearly to 360 again.
        val infinite: AnimationSpec<Float> = infiniteRepeatable<Float>(
            animation = spec,
            repeatMode = RepeatMode.Restart
        )

        // animateTo never returns normally with an infinite spec, so run must be launched in a
        // scope whose cancellation stops the spin.
        animatable.animateTo(targetValue = to, animationSpec = infinite)
    }
}
