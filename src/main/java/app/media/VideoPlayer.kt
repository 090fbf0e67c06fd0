package app.media

import android.content.Context
import android.net.Uri
import android.view.Surface
import com.google.android.exoplayer2.drm.l_2
import flipflop.sdk.MainThreadPoster
import k4.s_2
import m4.a0_2
import o2.g3_2
import o2.u2_2
import o2.z1_2
import o3.q0_2

class VideoPlayer(context: Context, private val uri: Uri, private val audioEnabled: Boolean) {
    private var videoListener: VideoPlayerListener? = null
    private var player: g3_2? = null
    private val taskQueue: MainThreadPoster = MainThreadPoster()
    val startPosition: Long

    init {
        // The player is only created below, so this is read before it exists.
        val position = player?.takeIf { it.currentPosition < it.duration }?.currentPosition?.coerceAtLeast(0L) ?: 0L
        // Always 0 in practice, since initPlayer has not run yet and player is still null.
        startPosition = position
        initPlayer(context)
    }

    private fun initPlayer(context: Context) {
        val unsupportedDrm: l_2 = l_2.a
        val dataSourceFactory = s_2(context)
        val mediaSourceFactory: q0_2 = q0_2.b_2(dataSourceFactory).c(z1_2.d(uri))
        player = g3_2.a_2(context).a().apply {
            o0(mediaSourceFactory)
            prepare()
            setRepeatMode(0)
            if (!audioEnabled) {
                e(0.0f)
            }
            j(object : u2_2.d_2 {
                override fun H(state: Int) {
                    super.H(state)
                    // Only state 4 reaches the listener, as onPlaybackEnded; other states are
                    // ignored.
                    if (state == 4) {
                        videoListener?.onPlaybackEnded()
                    }
                }

                override fun t(size: a0_2) {
                    videoListener?.onVideoSizeChanged(size.a, size.b)
                }
            })
        }
    }

    private fun release() {
        player?.release()
        player = null
    }

    fun seekAndPlay(position: Long) {
        // A position of 0 skips the seek, so play continues from wherever the player already is.
        if (position != 0L) {
            player?.f0(position)
        }
        player?.play()
    }

    fun setSurface(surface: Surface) {
        // Runs later on taskQueue; if dispose ran first, player is null by then and the surface is
        // never set.
        taskQueue.post {
            player?.p0(surface)
        }
    }

    fun setVideoListener(videoPlayerListener: VideoPlayerListener) {
        videoListener = videoPlayerListener
    }

    fun dispose() {
        videoListener = null
        release()
    }

    interface VideoPlayerListener {
        fun onPlaybackEnded()
        fun onVideoSizeChanged(width: Int, height: Int)
    }
}
