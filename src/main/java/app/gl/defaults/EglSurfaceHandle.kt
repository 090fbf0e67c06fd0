/*
 * Data class holding a nullable native EGL surface, with a labelled string form.
 */
package app.gl.defaults

import android.opengl.EGLSurface

data class EglSurfaceHandle(val nativeSurface: EGLSurface?) {
    override fun toString(): String = "EglSurface(native=$nativeSurface)"
}
