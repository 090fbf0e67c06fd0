/*
 * Contract that PinchZoomDetector drives: it reads the range and current scale, then pushes new
 * zoom values.
 */
package flipflop.sdk

import com.welroza.flipflop.FFZoomInfo

interface ZoomController {
    fun currentZoomInfo(): FFZoomInfo?
    fun currentScale(): Float
    fun setZoom(zoom: Float)
}
