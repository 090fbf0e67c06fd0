/*
 * Binds an ExoPlayer to a video item's player view and wires up its mute toggle and fullscreen
 * button; invoke makes it usable directly as a binding callback.
 */
package app.feed.detail

import android.widget.ImageView
import app.binding.CommunityVideoItemBinding
import com.welroza.flipflop.R as FlipflopR
import com.welroza.mybeautip.plus.app.R
import com.google.android.exoplayer2.ExoPlayer

class PlayerViewBinder(
    private val videoSession: ExoPlayer,
    private val onAttachClick: (Int) -> Unit,
    private val index: Int,
) :
    (CommunityVideoItemBinding) -> Unit {
    override fun invoke(binding: CommunityVideoItemBinding) {
        bindPlayerView(binding)
    }

    fun bindPlayerView(binding: CommunityVideoItemBinding) {
        val playerView = binding.playerView
        playerView.player = videoSession

        val mute = playerView.findViewById<ImageView>(R.id.ic_speaker)
        val view = playerView.findViewById<ImageView>(FlipflopR.id.exo_fullscreen)


        // The starting mute state comes from the player's volume, so a player already at volume 0
        // shows as selected after rebinding.
        mute.isSelected = playerView.player?.volume == 0f

        mute.setOnClickListener {
            mute.isSelected = !mute.isSelected
            // Selected means muted, so the volume goes to 0 or back to full at 1.
            playerView.player?.volume = if(mute.isSelected) 0f else 1f
        }

        view.setOnClickListener{
            onAttachClick.invoke(index)
        }
    }
}
