/*
 * Adapts the view model to a (GoodsCategory) -> Unit callback. Both invoke and selectCategory just
 * forward the category to the model's selectCategory.
 */
package app.categorygoods.ui

import com.welroza.mybeautip.domain.store.categoryGoods.CategoryGoodsViewModel
import com.welroza.mybeautip.models.entity.GoodsCategory

private class CategorySelectHandler(
    private val model: CategoryGoodsViewModel
) : (GoodsCategory) -> Unit {
    fun selectCategory(it: GoodsCategory) {
        model.selectCategory(it)
    }

    override fun invoke(it: GoodsCategory) {
        selectCategory(it)
    }
}
