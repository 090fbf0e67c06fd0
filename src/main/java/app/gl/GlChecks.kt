/*
 * Turns a pending GL error into an exception naming the operation.
 */
package app.gl

import android.opengl.GLES20
import app.gl.defaults.GlUtils

object GlChecks {
    /**
     * Throws when GL reports an error after [opName].
     */
    fun checkError(opName: String) {
        // glGetError returns and clears one recorded error flag, so call this right after the
        // operation.
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException(
                "Error during $opName: glError 0x${GlUtils.toHexString2(error)}: ${GlUtils.glErrorToString(error)}"
            )
        }
    }
}
