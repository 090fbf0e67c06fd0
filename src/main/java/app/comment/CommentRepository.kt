/*
 * Wraps comment-related ApiService calls in cold flows. Each request runs only when its flow is
 * collected, and it runs again on each new collection. Registering and updating a comment first
 * pass the attached images through resolveMultipartItems, which uploads new files and merges their
 * URLs with the kept ones. Only the first resulting URL goes into the request. Fetched comment
 * pages are rewritten so that each child comment carries its parent's id.
 */
package app.comment

import android.content.Context
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.models.dto.FeedComment
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.entity.BlockInfo
import com.welroza.mybeautip.models.entity.BlockUserResponse
import com.welroza.mybeautip.models.entity.LikeResponse
import com.welroza.mybeautip.models.entity.Member
import com.welroza.mybeautip.models.entity.PagingResponse
import com.welroza.mybeautip.models.entity.RegistCommentRequest
import com.welroza.mybeautip.models.entity.UpdateCommentRequest
import com.welroza.mybeautip.util.throwOnErrorResponse
import com.welroza.mybeautip.util.toMultipartUris
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommentRepository(
    private val apiService: ApiService,
    private val context: Context
) {

    /**
     * Emits the current member's avatar URL, and completes without emitting when getMe yields no
     * member.
     */
    private val flow: Flow<String?> = flow {
        val member: Member? = apiService.getMe().throwOnErrorResponse()
        if (member != null) {
            val avatarUrl = member.avatarUrl
            emit(avatarUrl)
        }
    }

    /**
     * Keeps items marked NONE, uploads items marked UPLOAD and appends the returned URLs as new
     * UPLOAD items. Items with any other operation are dropped. Kept items come first: for [UPLOAD
     * x, NONE y] the result is [y, uploaded x], and callers that take the first URL send y.
     */
    private suspend fun resolveMultipartItems(multipartItems: List<MultipartItem>?): MutableList<MultipartItem> {
        val toBeUpload = multipartItems?.filter { it.operation == MultipartItemOperation.UPLOAD }
        val images = mutableListOf<MultipartItem>()
        multipartItems?.let { list ->
            images.addAll(list.filter { it.operation == MultipartItemOperation.NONE })
        }

        // Skips the upload request when there is nothing new to send.
        if (!toBeUpload.isNullOrEmpty()) {
            val body = context.toMultipartUris(toBeUpload)
            val uploadedUrls = apiService.uploadFiles(body).throwOnErrorResponse()
            uploadedUrls?.let { urls ->
                images.addAll(urls.map { MultipartItem(MultipartItemOperation.UPLOAD, url = it) })
            }
        }
        return images
    }

    /**
     * Emits the raw response without passing it through throwOnErrorResponse, so error responses
     * reach the collector as values.
     */
    fun deleteComment(type: CommentType, feedId: Long, commentId: Long) =
        flow {
            val response = apiService.deleteFeedComment(type.type, feedId, commentId)
            emit(response)
        }

    fun getComments(type: CommentType, feedId: Long, commentId: Long?, page: Int?): Flow<PagingResponse<FeedComment>> =
        flow {
            // The page size is fixed at 30, and nothing is emitted when the result is null.
            val feedComment = apiService.getFeedComments(type.type, feedId, commentId, page, 30).throwOnErrorResponse()
            if (feedComment != null) {
                // apply mutates each child object in place, setting its parentId to the enclosing
                // comment's id.
                val children = feedComment.content.map { comment ->
                        comment.copy(children = comment.children?.map { subComment ->
                            subComment.apply { parentId = comment.id }
                        } as ArrayList<FeedComment>?
                        )
                }
                emit(feedComment.copy(content = children))
            }
        }

    fun likeComment(type: CommentType, feedId: Long, commentId: Int, isLike: Boolean): Flow<LikeResponse> =
        flow {
            // Reads body() directly, so an unsuccessful or empty response emits nothing instead of
            // going through throwOnErrorResponse.
            val feedComment = apiService.likeFeedComment(type.type, feedId.toInt(), commentId, isLike).body()
            if (feedComment != null) {
                emit(feedComment)
            }
        }

    /**
     * Uploads happen inside the flow, so no file is sent until the flow is collected.
     */
    fun registerComment(type: CommentType, feedId: Long, parentId: Long?, comment: String, images: List<MultipartItem>?, emojiId: Long?) =
        flow {
            val newImages = resolveMultipartItems(images)
            emit(apiService.registerFeedComment(type.type, feedId,
                RegistCommentRequest(parentId, comment, newImages.firstOrNull()?.url, emojiId)
            ))
        }

    fun blockUser(userId: Long): Flow<BlockUserResponse?> {
        // The BlockInfo is built when blockUser is called, but the request is sent only on
        // collection, and nothing is emitted for a null result.
        val blockInfo = BlockInfo(userId, true)
        return flow {
            val block = apiService.updateBlockUser(blockInfo).throwOnErrorResponse()
            if (block != null) {
                emit(block)
            }
        }
    }

    fun updateComment(type: CommentType, feedId: Long, commentId: Long, comment: String, images: List<MultipartItem>?, emojiId: Long?) =
        flow {
            val newImages = resolveMultipartItems(images)
            val body = UpdateCommentRequest(comment, newImages.firstOrNull()?.url, emojiId)
            // Like deleteComment, this emits the raw response, so failures arrive as values.
            val response = apiService.updateFeedComment(type.type, feedId, commentId, body)
            emit(response)
        }
}
