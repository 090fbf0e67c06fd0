/*
 * Looks up a named attribute or uniform location in a GL program when the object is built, using
 * the factory for the variable kind. It passes the result to GlChecks.checkLocation and then
 * exposes it both as the signed location and as its unsigned handle.
 */
package gl.shader

import android.opengl.GLES20
import gl.GlChecks

class GlLocation private constructor(
    programId: Int, type: VariableType, private val name: String
) {
    companion object GlLocationFactory {
        fun attribute(programId: Int, name: String): GlLocation {
            return GlLocation(programId, VariableType.ATTRIB, name)
        }

        fun uniform(programId: Int, name: String): GlLocation {
            return GlLocation(programId, VariableType.UNIFORM, name)
        }
    }

    val location: Int
    val handle: UInt

    private enum class VariableType {
        ATTRIB, UNIFORM
    }

    init {
        location = when (type) {
            // programId.toUInt().toInt() keeps the same bits, so GL receives the id unchanged.
            VariableType.ATTRIB -> GLES20.glGetAttribLocation(programId.toUInt().toInt(), name)
            VariableType.UNIFORM -> GLES20.glGetUniformLocation(programId.toUInt().toInt(), name)
        }
        GlChecks.checkLocation(location, name)
        handle = location.toUInt()
    }
}
