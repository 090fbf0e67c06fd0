/*
 * Holds a feed category's goods selection: the goods shown, those picked, count limits that
 * default to one, and the written content, review and hashtags.
 */
package app.feed.filter

import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.ReviewInfo

data class ObleRexItem(
    val category: FeedCategory = FeedCategory(),
    val currentIndex: Int = 0,
    val goodsList: List<Goods> = listOf(),
    val selectedProduct: List<Goods> = listOf(),
    val maxCount: Int = 1,
    val minCount: Int = 1,
    val content: String = "",
    val review: ReviewInfo? = null,
    val hashTags: String? = null
)
