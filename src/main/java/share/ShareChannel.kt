package share

import androidx.annotation.IdRes
import com.welroza.mybeautip.plus.app.R

/**
 * Share targets of the share sheet; id is the target's view id, so a click's view id picks the
 * channel. KakaoShareHelper names the same thing ShareTarget.
 */
enum class ShareChannel(@IdRes val id: Int) {
    // Copying the link is the sheet's last target.
    CLIP_BOARD(R.id.seventh_target_view)
}
