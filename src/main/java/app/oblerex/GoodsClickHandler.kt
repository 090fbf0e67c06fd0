/*
 * Row select callback that sets the model's selected index to this row's index, then calls
 * onAddFeed, ignoring the goods passed in.
 */
package app.oblerex

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.Goods

internal class GoodsClickHandler(
    private val model: FeedViewModel,
    private val index: Int,
    private val onAddFeed: () -> Unit
) : (Goods) -> Unit {

    public operator override fun invoke(p1: Goods) {
        model.changeSelectedIndex(index)
        onAddFeed()
    }
}
