/*
 * Fixed GL constants for binding and configuring a 2D texture on unit 0.
 */
package app.gl.defaults

import android.opengl.GLES20

object GlTextureDefaults {
    const val defaultUnit: Int = GLES20.GL_TEXTURE0
    const val defaultTarget: Int = GLES20.GL_TEXTURE_2D

    const val minFilterName: Int = GLES20.GL_TEXTURE_MIN_FILTER
    /**
     * Filters are stored as Float, the type glTexParameterf takes: nearest when minifying, linear
     * when magnifying.
     */
    const val minFilter: Float = GLES20.GL_NEAREST.toFloat()
    const val magFilterName: Int = GLES20.GL_TEXTURE_MAG_FILTER
    const val magFilter: Float = GLES20.GL_LINEAR.toFloat()

    const val wrapSName: Int = GLES20.GL_TEXTURE_WRAP_S
    const val wrapTName: Int = GLES20.GL_TEXTURE_WRAP_T
    const val wrapMode: Int = GLES20.GL_CLAMP_TO_EDGE
}
