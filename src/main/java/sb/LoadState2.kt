package sb

import com.welroza.mybeautip.plus.app.R

/**
 * The invite dialog's share channels; id is the id of the view that picks the channel.
 */
enum class LoadState2(val id: Int) {
    KAKAO(R.id.shareKAKAO),
    CLIP_BOARD(R.id.btnCopy)
}
