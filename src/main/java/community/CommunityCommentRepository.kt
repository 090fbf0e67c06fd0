/*
 * Gives the comment screens their calls for paging, listing, posting, editing, deleting, liking,
 * reporting and blocking. Each public method returns a cold flow, so its service call runs only
 * when the flow is collected, and again on every collection. Posting and editing first upload any
 * new attachments through prepareMultipartItems, then send the request with the results. Some
 * flows emit only after throwOnErrorResponse gives a non-null body; others emit the raw response
 * unchecked.
 */
package community

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.entity.BlockInfo
import com.welroza.mybeautip.models.entity.RegistCommunityCommentRequest
import com.welroza.mybeautip.models.entity.UpdateCommunityCommentRequest
import response.parse.CommentResponseMapper
import com.welroza.mybeautip.util.throwOnErrorResponse
import com.welroza.mybeautip.util.toMultipartUris
import kotlinx.coroutines.flow.flow

class CommunityCommentRepository(private val service: ApiService, private val context: Context) {

    private val avatarFlow = flow<String?> {
        service.getMe().throwOnErrorResponse()?.let { profile ->
            emit(profile.avatarUrl)
        }
    }

    // Uploads the new items first and keeps the items marked for deletion as they are.
    private suspend fun prepareMultipartItems(items: List<MultipartItem>?): List<MultipartItem> {
        // Items whose operation is neither UPLOAD nor DELETE are not copied into this list, so
        // they are dropped.
        val multipartItems = ArrayList<MultipartItem>()

        val newItems = items?.filter { it.operation == MultipartItemOperation.UPLOAD }
        if (!newItems.isNullOrEmpty()) {
            // If throwOnErrorResponse returns null, no uploaded entries are added and only the
            // DELETE items remain.
            service.uploadFiles(context.toMultipartUris(newItems))
                    .throwOnErrorResponse()?.let {
                        val uploadItems = it.map { s ->
                            MultipartItem(operation = MultipartItemOperation.UPLOAD, s)
                        }
                        multipartItems.addAll(uploadItems)
                    }
        }

        // A null items list yields an empty result.
        items?.let {
            multipartItems.addAll(it.filter { item -> item.operation == MultipartItemOperation.DELETE })
        }

        return multipartItems
    }

    /**
     * The factory builds a new CommentPagingSource on each invalidation, so a refresh starts again
     * from the first page. Page size 30 matches the count the source requests.
     */
    fun getCommentPages(videoId: Long, cursor: Long? = null) = Pager(
            PagingConfig(30), pagingSourceFactory = { CommentPagingSource(service, videoId, cursor) }
    ).flow

    fun blockUser(userId: Long, isBlock: Boolean = true) = flow {
        service.updateBlockUser(BlockInfo(targetId = userId, isBlock = isBlock))
                .throwOnErrorResponse()?.let {
                    emit(it)
                }
    }

    /**
     * The response is emitted without an error check, so the collector must inspect it.
     */
    fun updateComment(videoId: Long, commentId: Long, comment: String, items: List<MultipartItem>?) = flow {
        val requestBody = UpdateCommunityCommentRequest(comment = comment, attachments = prepareMultipartItems(items))
        emit(service.updateCommunityComment(videoId, commentId, requestBody))
    }

    /**
     * Only the first prepared item is sent. That is the first uploaded file if any upload
     * succeeded, otherwise the first DELETE item, or null.
     */
    fun registerComment(communityId: Long, parentId: Long?, comment: String, items: List<MultipartItem>?) = flow {
        // The one attachment is uploaded before the comment is sent, as for an update.
        val request = RegistCommunityCommentRequest(parentId, comment, prepareMultipartItems(items).firstOrNull())
        emit(service.registerCommunityComment(communityId, request))
    }

    fun likeComment(communityId: Long, commentId: Long, isLike: Boolean) = flow {
        // Both ids are narrowed to Int for this endpoint.
        service.likeCommunityComment(communityId.toInt(), commentId.toInt(), isLike)
                .throwOnErrorResponse()?.let {
                    emit(it)
                }
    }

    fun checkCommentReport(videoId: Long, commentId: Long) = flow {
        service.checkCommunityCommentReport(videoId, commentId)
                .throwOnErrorResponse()?.let {
                    emit(it)
                }
    }

    fun deleteComment(videoId: Long, commentId: Long, isCommunity: Boolean) = flow {
        // isCommunity picks the community endpoint; false sends the same ids to the video-comment
        // endpoint.
        val response = when (isCommunity) {
            true -> service.deleteCommunityComment(videoId, commentId)
            else -> service.deleteVideoComment(videoId, commentId)
        }

        emit(response)
    }

    /**
     * A non-null cursor fetches everything after it in ascending order; a null cursor fetches the
     * first 20 comments in the service's default order. For example, cursor = 5 sends size
     * Int.MAX_VALUE and order "ASC".
     */
    fun getCommentList(videoId: Long, cursor: Long?) = flow {
        val size: Int
        val order: String?
        when (cursor != null) {
            true -> {
                size = Int.MAX_VALUE
                order = "ASC"
            }
            else -> {
                size = 20
                order = null
            }
        }

        val response = service.getCommunityComments(videoId, cursor, null, order, size)

        val parser = CommentResponseMapper()
        // Parsing runs before the error check below, so a failed response is parsed too. Its
        // comments are emitted only if throwOnErrorResponse returns non-null.
        val comments = parser.parseComments(response)

        response.throwOnErrorResponse()?.let {
            emit(comments)
        }
    }

}
