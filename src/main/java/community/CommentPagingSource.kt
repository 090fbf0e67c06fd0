/*
 * Loads a video's community comments one page at a time for the Paging library. Each load asks the
 * service for 30 comments and turns the parsed entries into list items. The cursor for the next
 * request is kept in a field that each successful load overwrites. That same field is also what
 * the pager gets back as the refresh key.
 */
package community

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.ItemCommunityComment
import com.welroza.mybeautip.models.entity.Content
import response.parse.CommentResponseMapper

class CommentPagingSource(
        private val service: ApiService,
        private val videoId: Long,
        private val cursor: Long?
) : PagingSource<Long, ItemCommunityComment>() {

    /**
     * Starts null, so the first request sends no page cursor. After each load it holds the
     * response's nextCursor, and the next request uses it.
     */
    private var refreshKey: Long? = null

    override fun getRefreshKey(state: PagingState<Long, ItemCommunityComment>): Long? {
        return refreshKey
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, ItemCommunityComment> {
        return try {
            val response = service.getCommunityComments(videoId, cursor, refreshKey, null, 30)
            // A non-2xx response throws here with its HTTP code, so it is never parsed. The catch
            // below turns it into a LoadResult.Error.
            check(response.isSuccessful) { "HTTP ${response.code()}" }
            val parser = CommentResponseMapper()
            val comments = parser.parseComments(response)
            refreshKey = response.body()?.nextCursor
            // prevKey is always null, so paging only moves forward. A null nextCursor ends the
            // list.
            LoadResult.Page(
                    data = comments.map { it.toItemCommunityComment() },
                    prevKey = null,
                    nextKey = refreshKey
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

}

/**
 * The parsed comment as the comment list shows it.
 */
fun Content.toItemCommunityComment() = ItemCommunityComment(
        id = id, categoryId = categoryId, communityId = communityId, status = status,
        contents = contents, createdAt = createdAt, reportCount = reportCount,
        relationInfo = relationInfo, member = member, parentId = parentId, fileUrl = fileUrl,
        goods = goods, likeCount = likeCount, awesomeCount = awesomeCount, commentCount = commentCount
)
