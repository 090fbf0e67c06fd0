/*
 * StyledPlayerView for on-demand playback that exposes media-overlay layering of its video
 * surface, effective only when that surface is a SurfaceView.
 */
package com.welroza.flipflop.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

import com.google.android.exoplayer2.ui.StyledPlayerView

internal class FFLVodPlayerView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : StyledPlayerView(context, attrs, defStyleAttr) {

    fun setZOrderMediaOverlay(exist: Boolean) {
        (videoSurfaceView as? SurfaceView)?.setZOrderMediaOverlay(exist)
    }
}
