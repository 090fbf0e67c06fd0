package app.scrap

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.PagingResponse
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ScrapRepository(private val service: ApiService) {

    // Emits the scrapped contents page once; nothing is emitted when the body is missing.
    fun fetchScrapContents(page: Int?): Flow<PagingResponse<Video>> = flow {
        val contentResponse =
            service.getScrapContents(page = page).throwOnErrorResponse()

        contentResponse?.let { emit(it) }
    }
}
