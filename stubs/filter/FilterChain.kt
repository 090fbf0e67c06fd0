// Stand-in for the streaming engine's frame callback (see engine/StreamEngine.kt): it receives a
// rendered frame as a bitmap.
package filter

import android.graphics.Bitmap

fun interface FilterChain {
    fun onFrame(bitmap: Bitmap)
}
