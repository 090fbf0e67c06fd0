/*
 * Loads live-session participants twenty at a time, keeping the server's next cursor in a field
 * that sets both the next page and the refresh key.
 */
package app.livechat

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Participant

class LiveViewerPagingSource(private val apiService: ApiService, private val liveId: Long) : PagingSource<String, Participant>() {
	private var cursor: String? = null
	override fun getRefreshKey(state: PagingState<String, Participant>): String? {
		return cursor
	}

	override suspend fun load(params: LoadParams<String>): LoadResult<String, Participant> {
		return try {
			val result = apiService.getLiveParticipant(liveId, 20, cursor)
			// A non-success status throws IllegalStateException, which the catch returns as
			// LoadResult.Error.
			check(result.isSuccessful) { "HTTP ${result.code()}" }
			val response = result.body()
			val entities = response?.content ?: emptyList()
			// The request used this field, not params.key; a null body or cursor leaves it null,
			// which ends paging.
			cursor = response?.nextCursor
			LoadResult.Page(
				data = entities,
				prevKey = null,
				nextKey = cursor
			)
		} catch (exception: Exception) {
			LoadResult.Error(exception)
		}
	}
}
