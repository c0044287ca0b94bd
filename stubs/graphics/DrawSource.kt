// Stand-in for the UI toolkit's shader brush: makes the shader it paints with.
package graphics

import android.graphics.Shader

fun interface DrawSource {
    fun createShader(): Shader
}
