/*
 * Stores fetched goods categories on the model and selects the first one. The response content
 * must not be empty, because index 0 is read.
 */
package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.models.entity.GoodsCategoryResponse
import app.feed.filter.GoodsCategoryItem

class GoodsCategoryHandler(private val model: FeedViewModel) : suspend (GoodsCategoryResponse) -> Unit {
    override suspend fun invoke(response: GoodsCategoryResponse) {
        model.goodsCategoryItem = GoodsCategoryItem(
            goodsCategory = response.content,
            selectedCategory = response.content[0]
        )
    }
}
