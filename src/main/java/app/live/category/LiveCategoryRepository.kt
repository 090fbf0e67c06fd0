/*
 * Fetches live categories for the given flag as a cold flow. Each collection repeats the request,
 * and the flow emits the list once, or nothing when the result is null.
 */
package app.live.category

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.flow
import livecategory.LiveCategoryDataSource

class LiveCategoryRepository(
    private val service: ApiService
) : LiveCategoryDataSource {

    override fun fetchLiveCategory(live: Boolean) = flow {
        val result = service.getLiveCategory(live).throwOnErrorResponse()
        result?.let { list ->
            emit(list)
        }
    }
}
