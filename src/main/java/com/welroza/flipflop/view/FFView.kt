/*
 * Public container that hosts a PlayerView and binds it to a VideoPlayer. Construction reads the
 * show_controller flag and controller layout id from XML; setPlayer then attaches the inner view,
 * hands it the player and configures the controller from those values. play, pause and isPlaying
 * act on whatever player the inner view holds, and all of them do nothing once removePlayerView
 * has cleared it.
 */
package com.welroza.flipflop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.welroza.flipflop.R

import player.VideoPlayer

open class FFView
@JvmOverloads
constructor(context: Context, private val attrs: AttributeSet? = null, private val defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var exoPlayerView: PlayerView? = FFExoPlayerView(context, attrs)
    private var seekListener: (() -> Unit)? = null
    private var doShowController = true
    // Stays -1 unless the controller_layout_id attribute is set; setPlayer uses it only to decide
    // whether the controller is enabled.
    private var controllerLayoutId = -1

    init {
        context.obtainStyledAttributes(attrs, R.styleable.FFView, defStyleAttr, 0).apply {
            doShowController = getBoolean(R.styleable.FFView_show_controller, true)
            controllerLayoutId = getResourceId(R.styleable.FFView_controller_layout_id, -1)
            recycle()
        }
    }

    fun hideController() {
        exoPlayerView?.hideController()
    }

    fun isPlaying(): Boolean {
        // Yields false without a view or player; true only when playWhenReady is set and the state
        // is buffering or ready.
        return exoPlayerView?.player?.let { player ->
            exoPlayerView?.player?.let { player ->
                // playback state 4 is ended, 1 is idle
                player.playbackState != 4 && player.playbackState != 1 && player.playWhenReady
            } ?: false
        } ?: false
    }

    fun pause() {
        exoPlayerView?.player?.playWhenReady = false
    }

    fun play() {
        exoPlayerView?.player?.playWhenReady = true
    }

    // Only clears the reference; a view already added stays in the layout.
    internal fun removePlayerView() {
        exoPlayerView = null
    }

    internal fun setPlayer(ffExoPlayer: VideoPlayer, ignoreController: Boolean = false) {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Clearing first lets setPlayer run again without adding the same view twice, which would
        // fail because it already has a parent.
        if (childCount > 0) {
            removeAllViews()
        }
        exoPlayerView?.let { addView(it, 0, params) }
        // Whenever the VideoPlayer invokes this callback, the player it passes replaces the one
        // shown.
        ffExoPlayer.setPlaybackCallback {
            exoPlayerView?.player = it
        }
        exoPlayerView?.apply {
            controllerAutoShow = false
            player = ffExoPlayer.getPlayer()
            ffExoPlayer.setSeekListener {
                seekListener?.invoke()
            }
            // A negative timeout keeps the controller from hiding by itself.
            controllerShowTimeoutMs = -1

            if (ignoreController) {
                useController = false
                controllerHideOnTouch = false
                hideController()
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            } else {
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                // Without a controller layout id the controller stays off even if show_controller
                // is true.
                if (controllerLayoutId == -1) {
                    useController = false
                    controllerHideOnTouch = false
                    hideController()
                } else {
                    useController = doShowController
                    controllerHideOnTouch = true
                    showController()
                }
            }
        }
    }

    fun setResizeMode(scalingMode: ResizeMode) {
        exoPlayerView?.resizeMode = when (scalingMode) {
            ResizeMode.RESIZE_MODE_FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            ResizeMode.RESIZE_MODE_ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }

    fun setSeekListener(seekListener: () -> Unit) {
        this.seekListener = seekListener
    }

    fun showController() {
        exoPlayerView?.showController()
    }
}
