package app.bridge

import kotlin.math.pow

/**
 * A colour transfer curve (the sRGB decoding curve by default): y = (a·x + b)^g from the threshold
 * d up, c·x below it.
 */
object TransferCurves {
    class Params(val a: Double, val b: Double, val c: Double, val d: Double, val g: Double)

    @JvmField val curveParams = Params(1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045, 2.4)

    @JvmStatic
    fun evaluate(p: Params, x: Double): Double = if (x >= p.d) (p.a * x + p.b).pow(p.g) else p.c * x
}
