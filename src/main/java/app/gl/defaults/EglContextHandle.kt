/*
 * Data class holding a nullable native EGL context, with a labelled string form.
 */
package app.gl.defaults

import android.opengl.EGLContext

data class EglContextHandle(
    val nativeContext: EGLContext?
) {
    override fun toString(): String = "EglContext(native=$nativeContext)"
}
