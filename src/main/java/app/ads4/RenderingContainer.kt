package app.ads4

import androidx.core.graphics.Insets

internal data class RenderingContainer(
    val width: Int,
    val height: Int,
    val density: Float,
    val systemInsets: Insets? = null
) {
    // Window insets are not kept; they count as null in the hash and in the text form
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + density.hashCode()
        // The windowInsets slot adds nothing here, so it hashes as zero between density and
        // systemInsets.
        result = 31 * result
        result = 31 * result + (systemInsets?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RenderingContainer(width=$width, height=$height, density=$density, windowInsets=null, systemInsets=$systemInsets)"
}
