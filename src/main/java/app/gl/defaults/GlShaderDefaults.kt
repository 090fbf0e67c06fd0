package app.gl.defaults

import android.opengl.GLES20

/** The parameter name that glGetShaderiv reads the compile result under. */
fun compileStatus(): Int = GLES20.GL_COMPILE_STATUS
