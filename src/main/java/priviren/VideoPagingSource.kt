/*
 * Loads one category's videos page by page with a string cursor: each call asks for 20 items after
 * the given key and uses the response's nextCursor as the next key. Loading only moves forward
 * since prevKey is always null, and any exception, including a non-success HTTP status, becomes
 * LoadResult.Error.
 */
package priviren

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.ItemVideo

class VideoPagingSource(private val service: ApiService, private val categoryId: Long) : PagingSource<String, ItemVideo>() {

    /**
     * refreshKey stays null, so a refresh starts again from the initial key.
     */
    override fun getRefreshKey(state: PagingState<String, ItemVideo>): String? = refreshKey

    private var refreshKey: String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ItemVideo> {
        return try {
            val key = params.key
            val result = service.getVideos(categoryId, key, 20)
            // check throws with the status code, and the catch below turns that into
            // LoadResult.Error.
            check(result.isSuccessful) { "HTTP ${result.code()}" }
            val response = result.body()

            val prevKey = null
            // A null body or null nextCursor gives a null nextKey, which tells Paging there are no
            // more pages.
            val nextKey = response?.nextCursor

            // Each row carries the page's ids and its own cursor for the video list it opens.
            val videos = response?.content.orEmpty()
            // For a page holding videos with ids 5, 8 and 9, each of its three rows gets videoList
            // [5, 8, 9].
            val ids = videos.map { it.id }
            LoadResult.Page(
                    data = videos.map {
                        // category keeps only the first entry of a possibly null list, so a video
                        // with no categories gets null.
                        ItemVideo(videoId = it.id, videoBackground = it.thumbnailUrl, videoTitle = it.title,
                            playCount = it.viewCount, likeCount = it.likeCount, commentCount = it.commentCount,
                            category = it.category?.firstOrNull(), cursor = it.createdAt, videoList = ids, url = it.url)
                    },
                    prevKey = prevKey,
                    nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
