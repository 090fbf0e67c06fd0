/*
 * Records this handler's fixed position as the selected index in FeedViewModel, then runs
 * afterSelect; the index comes from the constructor, not from the Goods passed in.
 */
package app.oblerex

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.Goods

internal class GoodsSelectHandler(
    private val viewModel: FeedViewModel,
    private val position: Int,
    private val afterSelect: () -> Unit
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        viewModel.changeSelectedIndex(position)
        afterSelect.invoke()
    }
}
