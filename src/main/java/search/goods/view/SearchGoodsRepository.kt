package search.goods.view

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.PagingResponse
import com.welroza.mybeautip.util.throwOnErrorResponse

/** Goods search of the search screen. */
class SearchGoodsRepository(private val service: ApiService) {

    /**
     * One page of goods matching the keyword. isPreOrder null searches all goods, false only
     * products and true only pre-order goods. Null when the body is missing.
     */
    suspend fun fetchSearchGoods(keyword: String?, sortType: SortType?, isPreOrder: Boolean?, page: Int?): PagingResponse<Goods>? =
        service.searchGoods(sort = sortType, keyword = keyword.orEmpty(), isPreOrder = isPreOrder, page = page).throwOnErrorResponse()
}
