/*
 * Thin helpers over the Android GL Matrix and GLU calls, and over hexadecimal formatting.
 */
package app.gl.defaults

import android.opengl.GLU
import android.opengl.Matrix

object GlUtils {
    fun copyMatrix(matrix: FloatArray): FloatArray = matrix.clone()

    /**
     * Writes the identity from offset 0, so the array needs at least 16 floats.
     */
    fun setIdentity(matrix: FloatArray) = Matrix.setIdentityM(matrix, 0)

    fun glErrorToString(value: Int): String {
        return GLU.gluErrorString(value)
    }

    fun toHexString2(value: Int): String {
        return Integer.toHexString(value)
    }
}
