package goods

import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.GoodsCategory
import com.welroza.mybeautip.models.entity.GoodsCategoryResponse
import com.welroza.mybeautip.models.entity.PagingResponse
import com.welroza.mybeautip.models.entity.Placard
import kotlinx.coroutines.flow.Flow

/** The store's goods: recommendations, pages by category, placards, categories and events. */
interface GoodsRepository {
    fun getRecommendGoods(): Flow<List<Goods>>

    fun getGoods(page: Int?, category: GoodsCategory?, sort: SortType?): Flow<PagingResponse<Goods>>

    fun getStorePlacards(): Flow<List<Placard>>

    /** With addAll, an "All" category comes first. */
    fun getGoodsCategory(parentId: Int?, isTop: Boolean, addAll: Boolean): Flow<GoodsCategoryResponse>

    fun getTopGoods(page: Int?, sort: SortType?): Flow<PagingResponse<Goods>>

    fun getEvents(): Flow<List<Event>>

    /** The first goods of a category. */
    fun getCategoryGoods(category: GoodsCategory?): Flow<List<Goods>>
}
