/*
 * Draws a progress bar into a DrawingScope. It first draws a full-size rounded track in
 * trackColor, then a fill in fillColor whose width is the clamped progress share of the total
 * width. A centered bold percentage label goes on top. Both rectangles use a corner radius of half
 * the height, so their ends are round.
 */
package app.ui.compose

import android.graphics.Paint
import android.graphics.Typeface
import app.fling.CallbackDispatcher
import app.wrap.render.CanvasBridge
import drawing.DrawingScope

class ProgressLabelDrawer(
    @JvmField val trackColor: Long,
    @JvmField val fillColor: Long,
    @JvmField val progress: Float
) : Function1<DrawingScope, Unit> {

    override fun invoke(drawScope: DrawingScope) {
        // 尺寸与圆角以两个 float 打包成 long：高 32 位为宽（x），低 32 位为高（y）
        val h = Float.fromBits((drawScope.packedSize() and 0xFFFFFFFFL).toInt())
        val radius = h / 2.0f
        DrawingScope.fillRoundRect(
            drawScope, trackColor, drawScope.packedSize(),
            radius.toRawBits().toLong() shl 32 or (radius.toRawBits().toLong() and 0xFFFFFFFFL)
        )
        val w = Float.fromBits((drawScope.packedSize() shr 32).toInt())
        val p = progress.coerceIn(0.0f, 1.0f)
        // A progress of 0.4 on a bar 300 wide fills 120; values below 0 fill nothing, and values
        // above 1 fill the whole width.
        val fillW = p * w
        val fillH = Float.fromBits((drawScope.packedSize() and 0xFFFFFFFFL).toInt())
        DrawingScope.fillRoundRect(
            drawScope, fillColor, fillW.toRawBits().toLong() shl 32 or (fillH.toRawBits().toLong() and 0xFFFFFFFFL),
            radius.toRawBits().toLong() shl 32 or (radius.toRawBits().toLong() and 0xFFFFFFFFL)
        )
        // The label uses the unclamped progress and truncates it, so 0.999 becomes 99.
        val pct = (progress * 100).toInt()
        val text = CallbackDispatcher.concat(pct, "%")
        val paint = Paint().apply {
            color = -0x1
            // The text size equals the bar height.
            textSize = Float.fromBits((drawScope.packedSize() and 0xFFFFFFFFL).toInt())
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }
        val x = Float.fromBits((drawScope.packedSize() shr 32).toInt()) / 2.0f
        // Because ascent is negative, subtracting half of ascent plus descent lowers the baseline;
        // an ascent of -30 and a descent of 8 place it 11 below the middle.
        val y = Float.fromBits((drawScope.packedSize() and 0xFFFFFFFFL).toInt()) / 2.0f -
            (paint.ascent() + paint.descent()) / 2.0f
        CanvasBridge.nativeCanvas(drawScope.drawContext().canvas()).drawText(text, x, y, paint)
    }
}
