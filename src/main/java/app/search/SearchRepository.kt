/*
 * Gathers search data from two sources: the API for recommended videos and suggested keywords, and
 * the database DAO for saved keyword history. The network reads are cold flows, so each collection
 * sends a fresh request. History writes and deletes go straight to the DAO.
 */
package app.search

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.SearchDatabase
import com.welroza.mybeautip.models.entity.Keyword
import com.welroza.mybeautip.models.entity.KeywordType
import com.welroza.mybeautip.models.entity.SearchEntity
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchRepository(private val dataBase: SearchDatabase, private val service: ApiService) {

    val recommendVideos: Flow<List<Video>> = flow {
        val response = service.getRecommendVideos()
        // When throwOnErrorResponse yields null, nothing is emitted and the flow simply completes.
        response.throwOnErrorResponse()?.let { recommendVideos ->
            emit(recommendVideos)
        }
    }

    fun getSavedKeywords(keywordCount: Int): Flow<List<SearchEntity>> = flow {
        emit(dataBase.getSearchDao().getSavedKeyword(keywordCount))
    }

    fun deleteSearch(searchEntity: SearchEntity) {
        dataBase.getSearchDao().deleteKeyword(searchEntity)
    }

    fun saveSearch(keyword: String) {
        dataBase.getSearchDao().saveKeyword(SearchEntity(keyword))
    }

    fun getSuggestedKeywords(keywordType: KeywordType): Flow<List<Keyword>?> =
        flow {
            val response = service.getSuggestedKeyword(keywordType)
            // Unlike recommendVideos, a null result is emitted here as a null list.
            emit(response.throwOnErrorResponse())
        }

    fun clearSearchHistory() {
        dataBase.getSearchDao().deleteAllItem()
    }
}
