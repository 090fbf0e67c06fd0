/*
 * Pairs a list of goods categories with the one currently selected.
 */
package app.feed.filter

import com.welroza.mybeautip.models.entity.GoodsCategory

data class GoodsCategoryItem(
    val goodsCategory: List<GoodsCategory>,
    val selectedCategory: GoodsCategory
)
