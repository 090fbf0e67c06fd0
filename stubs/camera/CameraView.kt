// Stand-in for the streaming engine's camera preview view (see engine/StreamEngine.kt): a plain
// view in the preview container; no camera is opened.
package camera

import android.content.Context
import android.widget.FrameLayout

class CameraView(context: Context) : FrameLayout(context)
