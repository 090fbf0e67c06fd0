/*
 * Wraps one scrap-goods page request in a cold flow that emits the response once, or nothing when
 * throwOnErrorResponse yields null.
 */
package scrap.goods.ui

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.flow

class ScrapGoodsRepository(
    private val service: ApiService,
) {
    fun loadScrapGoodsPages(page: Int?) = flow {
        service
            .getScrapGoods(page = page)
            .throwOnErrorResponse()
            ?.let { emit(it) }
    }
}
