package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A bar that fills linearly over animationDuration ms once, then calls onAnimationComplete. */
@Composable
fun LinearProgressBarContent(
    modifier: Modifier,
    animationDuration: Long,
    onAnimationComplete: () -> Unit
) {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f, tween(animationDuration.toInt(), easing = LinearEasing))
        onAnimationComplete()
    }
    LinearProgressIndicator(
        progress = { progress.value },
        modifier = modifier,
        color = Color(0xFF8F5EFF),
        trackColor = Color(0x33FFFFFF)
    )
}
