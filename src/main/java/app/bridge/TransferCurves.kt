package app.bridge

import androidx.compose.ui.graphics.colorspace.TransferParameters
import kotlin.math.pow

/**
 * A colour transfer curve (the sRGB decoding curve by default): y = (a·x + b)^gamma + e from the
 * threshold d up, c·x + f below it.
 */
object TransferCurves {
    @JvmField val curveParams = TransferParameters(2.4, 1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045)

    @JvmStatic
    fun evaluate(p: TransferParameters, x: Double): Double =
        if (x >= p.d) (p.a * x + p.b).pow(p.gamma) + p.e else p.c * x + p.f
}
