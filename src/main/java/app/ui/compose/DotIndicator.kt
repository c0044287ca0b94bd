/*
 * Draws a centered row of exactly three rounded dots and highlights the one whose index equals
 * selectedIndex. The active dot is wider and filled with a gradient, while the others are flat
 * grey, so an index outside 0..2 leaves every dot inactive.
 */
package app.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Dots(
    selectedIndex: Int,
    modifier: Modifier,
    padding: Float,
) {
    Row(
        modifier = modifier.padding(padding.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        // The dot count is fixed at three, and the indices 0, 1 and 2 are compared with
        // selectedIndex.
        repeat(3) {
            val isActive = it == selectedIndex
            // The selected dot is drawn wider than the others
            Canvas(
                modifier = Modifier
                    .padding(horizontal = 3.dp)
                    .width(if (isActive) 22.dp else 8.dp)
                    .height(8.dp),
            ) {
                if (isActive) {
                    // With no start or end given, the gradient runs from the top-left to the
                    // bottom-right of the 22 by 8 dp dot.
                    val gradient =
                        Brush.linearGradient(
                            listOf(
                                Color(0xFF2AFCFF),
                                Color(0xFE2B75FF),
                            )
                        )
                    // A corner radius of half the 8 dp height rounds the ends fully, so each 8 by
                    // 8 dot becomes a circle and the 22 dp dot becomes a capsule.
                    drawRoundRect(brush = gradient, cornerRadius = CornerRadius(size.height / 2))
                } else {
                    drawRoundRect(color = Color(0xFFE0E4EA), cornerRadius = CornerRadius(size.height / 2))
                }
            }
        }
    }
}
