/*
 * Function object that passes each selected Goods to the feed view model's selectGoods.
 */
package app.oblerex

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.Goods

class GoodsSelectAction(private val model: FeedViewModel) : (Goods) -> Unit {
    fun onGoodsSelected(it: Goods) = model.selectGoods(it)
    override fun invoke(p1: Goods) = onGoodsSelected(p1)
}
