/*
 * Wraps a GL shader object by its id: the source constructor compiles a new shader first, and
 * delete releases it; shaderId is the only GL state the class keeps.
 */
package gl.shader

import android.opengl.GLES20
import app.gl.defaults.compileStatus
import gl.GlChecks

class GlShader(private val type: Int, val shaderId: Int) {
    /**
     * Compilation runs before the primary constructor, so a failed compile throws and no GlShader
     * is created.
     */
    constructor(type: Int, source: String) : this(type, compileShader(type, source))

    fun delete() {
        GLES20.glDeleteShader(shaderId.toUInt().toInt())
    }

    private companion object ShaderCompiler {
        // Returns the compiled shader id; on a failed compile the shader is deleted and an exception is thrown.
        private fun compileShader(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type.toUInt().toInt()).toUInt()
            GlChecks.log("glCreateShader type=$type")
            GLES20.glShaderSource(shader.toInt(), source)
            GLES20.glCompileShader(shader.toInt())
            val compiled = IntArray(1)
            GLES20.glGetShaderiv(shader.toInt(), compileStatus(), compiled, 0)
            // A zero status means the compile failed; the info log must be read before
            // glDeleteShader frees the id.
            if (compiled[0] == 0) {
                var errorMsg = "Could not compile shader $type: '"
                errorMsg += GLES20.glGetShaderInfoLog(shader.toInt())
                errorMsg += "' source: $source"
                GLES20.glDeleteShader(shader.toInt())
                throw RuntimeException(errorMsg)
            }
            return shader.toInt()
        }
    }
}
