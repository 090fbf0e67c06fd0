package gl

import android.opengl.GLES20
import android.util.Log

object GlChecks {
    private const val TAG = "GlChecks"

    /**
     * Logs the GL error, if any, that [opName] left behind.
     */
    fun log(opName: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, "Error during $opName: glError 0x${Integer.toHexString(error)}")
        }
    }

    /**
     * Throws when [location] is negative, which GL returns for a [name] that is no active variable.
     */
    fun checkLocation(location: Int, name: String) {
        if (location < 0) {
            throw RuntimeException("Unable to locate $name in program")
        }
    }
}
