/*
 * Goods selection callback backed by FeedViewModel. In the review category it resets the goods,
 * selects the tapped one and then updates the review goods, in that order; in any other category
 * it only selects the goods.
 */
package app.oblerex

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.FeedCategoryType
import com.welroza.mybeautip.models.entity.Goods

private class ReviewGoodsSelectHandler(
    private val viewModel: FeedViewModel
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        onGoodsSelected(goods)
    }

    fun onGoodsSelected(goods: Goods) {
        if (viewModel.feedState().category().type == FeedCategoryType.REVIEW) {
            viewModel.resetGoods()
            viewModel.selectGoods(goods)
            viewModel.updateReviewGoods()
        } else {
            viewModel.selectGoods(goods)
        }
    }


}
