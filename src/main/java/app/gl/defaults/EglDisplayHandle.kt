/*
 * Data class holding a nullable native EGL display, with a labelled string form.
 */
package app.gl.defaults

import android.opengl.EGLDisplay

data class EglDisplayHandle(val nativeDisplay: EGLDisplay?) {
    override fun toString(): String = "EglDisplay(native=$nativeDisplay)"
}
