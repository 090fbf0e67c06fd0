/*
 * Live-stream player view that switches off the built-in controller and its touch handling at
 * construction and crops video to fill its bounds.
 */
package com.welroza.flipflop.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView

internal open class FFLLivePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : StyledPlayerView(context, attrs, defStyleAttr) {
    init {
        useController = false
        isClickable = false
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        controllerHideOnTouch = false
        controllerAutoShow = false
    }

    /**
     * Has an effect only when the video surface is a SurfaceView; with a TextureView or no surface
     * the call does nothing.
     */
    fun setZOrderMediaOverlay(exist: Boolean) {
        (videoSurfaceView as? SurfaceView)?.setZOrderMediaOverlay(exist)
    }
}
