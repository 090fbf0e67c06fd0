// Stand-in for the streaming engine's video surface callback (see engine/StreamEngine.kt): the
// engine hands a texture to draw a background video into; the stand-in engine never renders one.
package surface

import android.graphics.SurfaceTexture

fun interface SurfaceListener {
    fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture)

    fun setVideoSize(width: Int, height: Int) {}
}
