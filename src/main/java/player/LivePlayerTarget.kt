/*
 * Adapts an FFLLivePlayerView to PlayerTarget. It passes the player, or null on release, and the
 * pause and resume calls straight to the view.
 */
package player

import com.welroza.flipflop.view.FFLLivePlayerView
import com.google.android.exoplayer2.ExoPlayer as u_2

internal class LivePlayerTarget(
    private val liveView: FFLLivePlayerView
) : PlayerTarget {
    override fun attachPlayer(player: u_2?) {
        liveView.setPlayer(player);
    }

    override fun pause() {
        liveView.onPause()
    }

    override fun resume() {
        liveView.onResume()
    }
}
