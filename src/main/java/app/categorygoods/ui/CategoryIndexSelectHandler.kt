/*
 * Maps an index to the entry at that index of the item's goodsCategory list and passes it to the
 * view model's selectCategory. An out-of-range index throws.
 */
package app.categorygoods.ui

import app.feed.filter.GoodsCategoryItem

import com.welroza.mybeautip.domain.store.categoryGoods.CategoryGoodsViewModel

private class CategoryIndexSelectHandler(
    private val model: CategoryGoodsViewModel,
    private val item: GoodsCategoryItem
) : (Int) -> Unit {
    override operator fun invoke(index: Int) {
        model.selectCategory(item.goodsCategory[index])
    }
}
