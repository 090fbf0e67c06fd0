/*
 * Wraps the search API call in a cold flow that makes the request each time it is collected.
 */
package app.search2

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.flow

class SearchRepository(
    private val apiService: ApiService
) {

    fun searchContent(
        keyword: String?,
        sortType: SortType?,
        page: Int?

    ) = flow {
        // A null keyword is sent as an empty string, and a null response ends the flow without
        // emitting anything.
        val response = apiService.searchContent(
            sort = sortType,
            keyword = keyword.orEmpty(),
            page = page
        ).throwOnErrorResponse()
        if (response != null) {
            emit(response)
        }
    }
}
