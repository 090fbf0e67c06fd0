/*
 * Renders one row of a lazy follow list by looking up the item at an index and pairing it with a
 * follow toggle bound to the shared view model.
 */
package app.following

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.welroza.mybeautip.domain.myPage.following.FollowViewModel
import com.welroza.mybeautip.models.entity.FollowInfoItem

class FollowItemsContent(
    private val items: List<FollowInfoItem>,
    private val model: FollowViewModel
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        val item = items[index]
        // A new toggle is built on each render, so it captures the item's follow flag as it is at
        // that render.
        FollowItemView(item, FollowToggleAction(model, item))
    }
}
