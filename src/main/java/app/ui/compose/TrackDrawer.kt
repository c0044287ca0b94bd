/*
 * Draws one indicator mark: a 22 by 8 dp rounded rectangle in LongValue.ACTIVE when highlighted,
 * otherwise a solid circle of 4 dp radius in LongValue.IDLE at the scope's center.
 */
package app.ui.compose

import app.wrap.render.LongValue
import drawing.DrawingScope
import drawing.FillStyle

class TrackDrawer(
    @JvmField val highlighted: Boolean
) : Function1<DrawingScope, Unit> {

    override fun invoke(drawScope: DrawingScope) {
        if (highlighted) {
            val color = LongValue.ACTIVE
            val width = drawScope.dpToPx(22.0f)
            val height = drawScope.dpToPx(8.0f)
            // 尺寸与圆角以两个 float 打包成 long：高 32 位为 x，低 32 位为 y
            val size = width.toRawBits().toLong() shl 32 or (height.toRawBits().toLong() and 0xFFFFFFFFL)
            // The 4 dp corner radius is half the 8 dp height, so the short ends are fully round.
            val radiusX = drawScope.dpToPx(4.0f)
            val radiusY = drawScope.dpToPx(4.0f)
            DrawingScope.fillRoundRect(
                drawScope, color, size,
                radiusX.toRawBits().toLong() shl 32 or (radiusY.toRawBits().toLong() and 0xFFFFFFFFL)
            )
        } else {
            drawScope.drawCircle(
                LongValue.IDLE, drawScope.dpToPx(4.0f), drawScope.center(),
                FillStyle.SOLID
            )
        }
    }
}
