/*
 * Evaluates a damped spring at a given elapsed time from a starting position and velocity, using
 * the closed-form solution for the overdamped, underdamped or critically damped case picked by
 * dampingRatio. Positions are measured relative to anchor, and the new position and velocity come
 * back as two Float bit patterns packed into one Long. All three fields must be set before sample
 * is called.
 */
package animation

import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

class SpringMotion {
    /**
     * Above 1 is overdamped, exactly 1 is critically damped, and any other value takes the
     * underdamped branch.
     */
    var dampingRatio = 0f
    /**
     * Read per second, because elapsed time is converted to seconds.
     */
    var naturalFrequency = 0.0
    /**
     * The rest position the spring settles toward.
     */
    var anchor = 0f

    /**
     * Position goes in the high 32 bits and velocity in the low 32 bits, both as raw Float bits; a
     * position of 1.0f gives 0x3F800000 in the high half.
     */
    fun sample(rawPosition: Float, rawVelocity: Float, elapsedMillis: Long): Long {
        val dx = (rawPosition - anchor).toDouble()
        // Milliseconds become seconds, so the returned velocity is per second.
        val t = elapsedMillis / 1000.0
        val zeta = dampingRatio
        val omega0 = naturalFrequency
        val zetaSquared = zeta.toDouble() * zeta
        val negZetaOmega = -zeta * omega0
        val newPos: Double
        val newVel: Double
        if (zeta > 1.0f) {
            // Overdamped: two real roots
            val sqrtTerm = omega0 * sqrt(zetaSquared - 1.0)
            val r1 = negZetaOmega + sqrtTerm
            val r2 = negZetaOmega - sqrtTerm
            // Solve for C1, C2 from initial conditions dx and rawVelocity
            val c2 = (r2 * dx - rawVelocity) / (r2 - r1)
            val c1 = dx - c2
            val e1 = exp(r1 * t)
            val e2 = exp(r2 * t)
            newPos = c1 * e2 + c2 * e1
            // velocity = c1*r2*e^(r2*t) + c2*r1*e^(r1*t)
            val vc1 = c1 * r2 * e2
            val vc2 = c2 * r1 * e1
            newVel = vc1 + vc2
        } else if (zeta != 1.0f) {
            // Underdamped: real part has the form a*cos(t*omegaD) + b*sin(t*omegaD)
            val omegaD = omega0 * sqrt(1.0 - zetaSquared)
            // b makes the velocity at t = 0, omegaD*b - zeta*omega0*dx, equal rawVelocity.
            val b = (-negZetaOmega * dx + rawVelocity) * (1.0 / omegaD)
            val a = dx
            val expTerm = exp(t * negZetaOmega)
            val sinPart = sin(t * omegaD)
            val cosPart = cos(t * omegaD)
            newPos = (a * cosPart + b * sinPart) * expTerm
            val velCos = cosPart * (omegaD * b)
            val velSin = sinPart * (-omegaD * a)
            val velDerivExp = (velCos + velSin) * expTerm
            // Product rule: the derivative of the exponential factor adds negZetaOmega times the
            // position.
            val velExpDeriv = negZetaOmega * newPos
            newVel = velDerivExp + velExpDeriv
        } else {
            // Critically damped: (C1 + t*C2) * e^(-omega0 * t) and its derivative
            val c2 = omega0 * dx + rawVelocity
            val c1 = dx
            val negOmegaT = -omega0 * t
            val expTerm = exp(negOmegaT)
            val posTerm = expTerm * (c1 + t * c2)
            val velPart1 = expTerm * c2
            val velPart2 = expTerm * (t * c2 + c1) * -naturalFrequency
            newVel = velPart1 + velPart2
            newPos = posTerm
        }
        // The anchor is added back so the position is absolute, not relative.
        val packedX = (newPos + anchor).toFloat().toRawBits().toLong()
        val packedV = newVel.toFloat().toRawBits().toLong()
        // The mask stops a negative velocity's sign extension from overwriting the position half;
        // -1.0f becomes 0xBF800000 and not all ones above it.
        return (packedX shl 32) or (packedV and 0xFFFFFFFFL)
    }
}
