/*
 * Renders one lazy-list row by pairing the item at an index with a toggle action built from the
 * view model and passing both to FollowItemView.
 */
package app.following

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.welroza.mybeautip.domain.myPage.following.FollowingViewModel
import com.welroza.mybeautip.models.entity.FollowInfoItem

class FollowingItemContent(
    private val list: List<FollowInfoItem>,
    private val model: FollowingViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside the list throws IndexOutOfBoundsException.
        val item = list[index]
        val toggleAction = FollowingToggleAction(model, item)

        FollowItemView(
            followInfoItem = item,
            onClick = toggleAction
        )
    }

}
