/*
 * Flips the follow relation for one list item through the view model.
 */
package app.following

import com.welroza.mybeautip.domain.myPage.following.FollowViewModel
import com.welroza.mybeautip.models.entity.FollowInfoItem

internal class FollowToggleAction(
    private val model: FollowViewModel,
    private val item: FollowInfoItem
) : () -> Unit {
    /**
     * Sends the opposite of the item's flag, so a followed item (true) is sent as false.
     */
    override fun invoke() = model.toggleFollow(item.id, !item.relationInfo.isFollow).let {}
}
