/*
 * Turns two-finger pinch gestures into zoom levels and sends them to a replaceable ZoomController.
 * onTouchEvent feeds an Android ScaleGestureDetector, which calls onScaleBegin, onScale and
 * onScaleEnd. Begin and end store the controller's current scale as a base. Each onScale
 * multiplies that base by the gesture factor, clamps it to a range read once from the controller,
 * truncates it and applies it. reset restores a no-op controller and clears the cached range.
 */
package flipflop.sdk

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import app.media.ZoomListener
import com.welroza.flipflop.FFZoomInfo

class PinchZoomDetector(context: Context) : ScaleGestureDetector.OnScaleGestureListener {
    private val detector: ScaleGestureDetector = ScaleGestureDetector(context, this)
    var enabled: Boolean = true
    /**
     * Scale reported by the controller when the gesture began; gesture factors are applied
     * relative to it.
     */
    private var baseScale = 1f
    private val defaultController: ZoomController = DefaultZoomController()
    var zoomController: ZoomController = defaultController
    /**
     * Null means minZoom and maxZoom are read from the controller again on the next onScale.
     */
    private var zoomInfo: FFZoomInfo? = null
    private var minZoom = 1f
    private var maxZoom = 1f
    var listener: ZoomListener? = null

    override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetector): Boolean {
        // While disabled, the callbacks leave both baseScale and the controller untouched.
        if (enabled) {
            baseScale = zoomController.currentScale()
        }

        // Returning true lets the detector go on to deliver onScale calls for this gesture.
        return true
    }

    override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
        if (enabled) {
            var scale = baseScale * scaleGestureDetector.scaleFactor
            if (zoomInfo == null) {
                zoomInfo = zoomController.currentZoomInfo()
                minZoom =
                    zoomInfo?.min ?: 1f
                maxZoom =
                    zoomInfo?.max ?: 1f
            }
            // For example, base 2.0 times factor 1.37 gives 2.74. With range 1 to 8 it stays 2.74,
            // then truncates to 2.7; with max 2.5 it clamps to 2.5.
            if (scale < minZoom) scale = minZoom
            if (scale > maxZoom) scale = maxZoom
            // Truncate to one decimal place
            scale = (scale * 10).toInt().toFloat() / 10
            zoomController.setZoom(scale)
        }

        // Returning false marks the event as unhandled, so the detector keeps scaleFactor relative
        // to the gesture start, which matches baseScale.
        return false
    }

    override fun onScaleEnd(scaleGestureDetector: ScaleGestureDetector) {
        if (enabled) {
            baseScale = zoomController.currentScale()
        }
    }

    fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        return detector.onTouchEvent(motionEvent)
    }

    /**
     * The next gesture then starts from scale 1 and reads its range again.
     */
    fun reset() {
        zoomController = defaultController
        zoomInfo = null
        baseScale = 1f
    }

    /**
     * Controller in use until a real one is set and after reset: scale 1 and no effect on setZoom.
     */
    private class DefaultZoomController: ZoomController {
        override fun currentZoomInfo(): FFZoomInfo {
            return FFZoomInfo.default()
        }

        override fun currentScale(): Float {
            return 1f
        }

        override fun setZoom(zoom: Float) {}
    }
}
