package player

import com.google.android.exoplayer2.ExoPlayer

/**
 * A view that shows a PlaybackController's player; null detaches the released player.
 */
internal interface PlayerTarget {
    fun attachPlayer(player: ExoPlayer?)
    fun pause()
    fun resume()
}
