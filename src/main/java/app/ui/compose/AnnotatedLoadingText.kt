/*
 * Renders a centered line of text made of a prefix, a bold middle value and a suffix, with a
 * rotating image in place of the middle value while it is null or empty. The annotated string
 * marks that gap with the inline-content key "loading", and the inlineContent map below resolves
 * that same key to a sized placeholder whose content runs an endless rotation animation.
 */
package app.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.universal.remote.R

@Composable
@JvmName("Label")
fun Label(
    text: String?, beforeStr: String, afterStr: String, modifier: Modifier, color: Color, size: Int
) {
    // Font size is fixed at 15 sp whatever size is passed, so size only affects the loading icon.
    Text(
        text = buildAnnotatedString {
            append(beforeStr)
            // Without text, a spinning loading icon is shown in its place
            if (!text.isNullOrEmpty()) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(text) }
            } else {
                // This key must equal the key in the inlineContent map so that the placeholder and
                // its image are put into this slot.
                appendInlineContent("loading")
            }
            append(afterStr)
        },
        modifier = modifier,
        color = color,
        fontSize = 15.sp,
        textAlign = TextAlign.Center,
        inlineContent = mapOf(
            "loading" to InlineTextContent(
                Placeholder(width = size.sp, height = size.sp, placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter)
            ) {
                // The transition exists only while the placeholder is composed, so the spin stops
                // once text is non-empty and the else branch no longer emits it.
                val transition = rememberInfiniteTransition()
                // Linear easing over 1000 ms with Restart gives one full turn per second at
                // constant speed, and the jump from 360 back to 0 shows the same angle.
                val rotation by transition.animateFloat(
                    initialValue = 0f, targetValue = 360f, label = "",
                    animationSpec = infiniteRepeatable(animation = tween(1000, easing = LinearEasing), repeatMode = RepeatMode.Restart)
                )
                // The image takes size in dp while the placeholder reserves size in sp, so the two
                // are equal only at a font scale of 1.
                Image(
                    painter = painterResource(R.drawable.icon_connect_device_item_loading),
                    contentDescription = "loading",
                    modifier = Modifier.size(size.dp).rotate(rotation),
                )
            }
        ),
    )
}
