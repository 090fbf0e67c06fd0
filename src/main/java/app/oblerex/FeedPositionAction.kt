/*
 * A callback that tells the view model to remove the goods at the position fixed when it was
 * built.
 */
package app.oblerex

import com.welroza.mybeautip.domain.feed.FeedViewModel

internal class FeedPositionAction(
    private val viewModel: FeedViewModel,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.removeGoodsAt(position)
    }
}
