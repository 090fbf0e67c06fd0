/*
 * Wraps an FFLLivePlayerView in a FrameLayout it fills, forwarding lifecycle, player, visibility
 * and surface layering calls to that inner view.
 */
package com.welroza.flipflop.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.FrameLayout

import com.google.android.exoplayer2.ui.StyledPlayerView

import com.google.android.exoplayer2.ExoPlayer

internal class FFLLiveView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    // Built with the same attributes and style as this layout, so XML attributes set here also
    // reach the inner player view.
    private val livePlayerView = FFLLivePlayerView(context, attrs, defStyleAttr)

    init {
        addView(livePlayerView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun onPause() = livePlayerView.onPause()

    fun onResume() = livePlayerView.onResume()

    fun setPlayer(player: ExoPlayer?) {
        // A null player is ignored, leaving any previously attached player in place.
        if (player == null) {
            return
        }

        livePlayerView.apply {
            setShowBuffering(StyledPlayerView.SHOW_BUFFERING_NEVER)
            setPlayer(player)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Keeps the inner view's visibility in step with the container.
        livePlayerView.visibility = visibility
    }

    fun setZOrderMediaOverlay(exist: Boolean) {
        (livePlayerView.videoSurfaceView as? SurfaceView)?.setZOrderMediaOverlay(exist)
    }
}
