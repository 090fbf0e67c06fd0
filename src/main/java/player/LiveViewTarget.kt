/*
 * Adapts an FFLLiveView to PlayerTarget. Player attachment, including null on release, and pause
 * and resume are forwarded unchanged to the view.
 */
package player

import com.welroza.flipflop.view.FFLLiveView
import com.google.android.exoplayer2.ExoPlayer as u_2

internal class LiveViewTarget(
    private val liveView: FFLLiveView
) : PlayerTarget {
    override fun attachPlayer(player: u_2?) {
        liveView.setPlayer(player)
    }

    override fun pause() {
        liveView.onPause()
    }

    override fun resume() {
        liveView.onResume()
    }
}
