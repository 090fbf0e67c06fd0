package livecategory

import com.welroza.mybeautip.models.entity.BroadcastCategory
import kotlinx.coroutines.flow.Flow

/**
 * Source of the live broadcast categories; live is sent as the with_group flag, asking for
 * the grouping categories.
 */
interface LiveCategoryDataSource {
    fun fetchLiveCategory(live: Boolean): Flow<List<BroadcastCategory>>
}
