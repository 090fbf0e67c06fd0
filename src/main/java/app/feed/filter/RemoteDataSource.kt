/*
 * Wraps ApiService calls in cold flows that implement FeedService, so no request runs until a
 * collector starts. Most methods make one call, pass the response through throwOnErrorResponse and
 * emit the result once; a null result ends the flow with nothing emitted. Two methods reshape the
 * data: getLikedFeeds rewrites the content list with addAllCategory, and getFeedsByKeyword pairs
 * the items with a computed next page number.
 */
package app.feed.filter

import android.content.Context
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.RecommendGoodsType
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.FollowRequest
import com.welroza.mybeautip.models.entity.KeywordType
import com.welroza.mybeautip.models.entity.Like
import com.welroza.mybeautip.util.addAllCategory
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.flow

/**
 * The context is used only by addAllCategory in getLikedFeeds.
 */
internal class RemoteDataSource(private val service: ApiService, val context: Context) : FeedService {
  override fun requestFollow(followRequest: FollowRequest) = flow {
    service.updateFollow(followRequest).throwOnErrorResponse()?.let { emit(it) }
  }

  override fun likeFeed(feedId: Long, like: Like) = flow {
    // The endpoint takes an Int, and toInt keeps only the low 32 bits of the id.
    val response = service.likeFeed(feedId.toInt(), like).throwOnErrorResponse() ?: return@flow
    emit(response)
  }

  override fun getFeedFilters() = flow {
    val response = service.getSuggestedKeyword(KeywordType.HASH_TAG).throwOnErrorResponse() ?: return@flow
    emit(response)
  }

  override fun getFeedPage(goodsId: Long, voteId: Long) = flow {
    service.voteGoods(goodsId, voteId).throwOnErrorResponse()?.let { emit(it) }
  }

  override fun getFeed(feedId: Long) = flow {
    val feed = service.getFeedDetail(feedId).throwOnErrorResponse() ?: return@flow
    emit(feed)
  }

  override fun getLikedFeeds(categoryId: Int?, visibleSoldout: Boolean) = flow {
    val response = service.getGoodsCategory(categoryId, visibleSoldout).throwOnErrorResponse() ?: return@flow
    // copy keeps every other field of the response as returned and replaces only content.
    emit(response.copy(content = response.content.addAllCategory(context)))
  }

  override fun getPopularFeeds() = flow {
    val response = service.getRecommendGoods(RecommendGoodsType.REVIEW)
      .throwOnErrorResponse() ?: return@flow
    emit(response)
  }

  /**
   * Parameter names differ from the endpoint's: categories feeds feedCategoryId, seasons feeds
   * personalColor, and categoryId with level selects the product category.
   */
  override fun searchFeeds(page: Int?,
                           keyword: String?,
                           productId: Long?,
                           categories: String?,
                           skinTones: String?,
                           skinTypes: String?,
                           seasons: String?,
                           ageStart: Int?,
                           ageEnd: Int?,
                           categoryId: Int?,
                           level: Int?,
                           orderBy: SortType?) = flow {

    // Passed in the endpoint's order; size keeps its default page size of 20.
    val response = service.getFeedList(
        feedCategoryId = categories,
        keyword = keyword,
        generalProductId = productId,
        skinType = skinTypes,
        skinTone = skinTones,
        personalColor = seasons,
        minAge = ageStart,
        maxAge = ageEnd,
        productCategoryId = categoryId,
        productCategoryLevel = level,
        page = page,
        sort = orderBy
    ).throwOnErrorResponse() ?: return@flow

    emit(response)
  }

  override fun getFeedsByKeyword(keyword: String,
                                page: Int,
                                minPrice: Int?,
                                maxPrice: Int?) = flow {
    // Arguments are positional, and the fourth slot is always passed as null.
    val response = service.getGoods(
        minPrice,
        maxPrice,
        keyword,
        null,
        page
    ).throwOnErrorResponse() ?: return@flow

    val feeds = response.content
    // Pages hold 20 items; another page exists while the total exceeds what has been loaded
    val nextPage = if (response.total > (page * 20)) page + 1 else null

    // With page 2 and total 45, 45 > 40 gives nextPage 3; with total 40 it gives null, marking the
    // last page.
    emit(Pair(nextPage, feeds))
  }

  override fun getFeedDetail(feedId: Long) = flow {
    // The deleteFeed response is emitted as returned, with no throwOnErrorResponse step, so each
    // collection emits exactly one value unless the call throws.
    emit(service.deleteFeed(feedId))
  }
}
