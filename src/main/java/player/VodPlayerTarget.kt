/*
 * Adapts an FFLVodPlayerView to PlayerTarget. It forwards the player, or null when released, plus
 * pause and resume, directly to the view.
 */
package player

import com.welroza.flipflop.view.FFLVodPlayerView
import com.google.android.exoplayer2.ExoPlayer as u_2

internal class VodPlayerTarget(
    private val vodView: FFLVodPlayerView
) : PlayerTarget {
    override fun attachPlayer(player: u_2?) {
        vodView.setPlayer(player)
    }

    override fun pause() {
        vodView.onPause()
    }

    override fun resume() {
        vodView.onResume()
    }
}
