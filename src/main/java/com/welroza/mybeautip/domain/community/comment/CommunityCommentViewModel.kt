/*
 * Backs a community comment screen: it pages a post's comments and, on the IO dispatcher,
 * registers, edits, deletes, likes, checks reports on, and blocks or reports comment authors, and
 * loads replies. Outcomes go out as events rather than stored state: CommentStatus values carrying
 * a load state through commentSharedFlow, and CommentAction values through statusSharedFlow. Both
 * are MutableSharedFlow with no replay, so only collectors active when a value is emitted receive
 * it. Photos for register and modify come from the inherited photoItems.
 */
package com.welroza.mybeautip.domain.community.comment

import address.search.LoadState2
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import coroutine.dispatcher.CoroutineDispatchers
import com.welroza.mybeautip.domain.report.ReportAction.ReportStatus
import com.welroza.mybeautip.models.dto.CommentStatus
import com.welroza.mybeautip.models.dto.ItemCommunityComment
import com.welroza.mybeautip.models.entity.ErrorResponse
import community.toItemCommunityComment
import com.welroza.mybeautip.util.catchApiError
import community.CommunityCommentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import status.CommentStatusType.BLOCK_COMMENT_USER
import status.CommentStatusType.BLOCK_POST_USER
import status.CommentStatusType.DELETE_COMMENT
import status.CommentStatusType.REGISTER_COMMENT
import status.CommentStatusType.REGISTER_NESTED_COMMENT
import status.CommentStatusType.REPORT_COMMENT_USER
import status.CommentStatusType.REPORT_POST_USER

class CommunityCommentViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: CommunityCommentRepository,
    application: Application,
) : PhotoAttachFileViewModel(dispatchers, application) {

    /**
     * postId is not reassigned in this class, so the initial comments flow pages with id 0 until
     * loadComments installs a flow for a real post.
     */
    private var postId: Long = 0
    private lateinit var pagingFlow: Flow<PagingData<ItemCommunityComment>>

    /**
     * statusSharedFlow reads .value at construction, so the lazy is forced at once and
     * getStatusFlow returns the same instance the screen collects.
     */
    private val statusFlowLazy = lazy { MutableSharedFlow<CommentAction>() }
    val statusSharedFlow =
        statusFlowLazy.value.asSharedFlow()

    private val commentFlowLazy = lazy { MutableSharedFlow<CommentStatus>() }
    val commentSharedFlow =
        commentFlowLazy.value.asSharedFlow()

    /**
     * cachedIn(viewModelScope) shares one loaded page cache among collectors and keeps it while
     * the view model lives.
     */
    private val cachedComments = MutableStateFlow(repository.getCommentPages(postId).cachedIn(viewModelScope))
    val comments: StateFlow<Flow<PagingData<ItemCommunityComment>>> = cachedComments

    private val commentList = MutableStateFlow(listOf<ItemCommunityComment>())
    val commentListShared = commentList.asStateFlow()
    val commentListState = mutableStateOf<List<ItemCommunityComment>>(listOf())

    val reportState = mutableStateOf<ReportStatus?>(null)
    val statusState = mutableStateOf<CommentStatus?>(null)
    val errorState = mutableStateOf<ErrorResponse?>(null)
    val selectedState = mutableStateOf<ItemCommunityComment?>(null)

    /**
     * Each call builds and caches a new flow, replaces pagingFlow and publishes it through comments.
     */
    fun loadComments(contentId: Long): Flow<PagingData<ItemCommunityComment>> {
        // The StateFlow emits the flow itself rather than pages, so collectors of comments must
        // switch to each new inner flow, for example with collectLatest or flatMapLatest.
        pagingFlow = repository.getCommentPages(contentId).cachedIn(viewModelScope)
        cachedComments.value = pagingFlow
        return pagingFlow
    }

    fun blockOrReportUser(userId: Long, isBlockAction: Boolean, isPost: Boolean = false, isBlock: Boolean = true) {
        viewModelScope.launch(dispatchers.io()) {
            // isPost is tested together with isBlockAction first. For example, isPost=true
            // with isBlockAction=false gives REPORT_POST_USER. Every case goes through
            // blockUser, which unblocks when isBlock is false, and only the emitted type differs.
            val type = when {
                isPost && isBlockAction -> BLOCK_POST_USER
                isPost -> REPORT_POST_USER
                isBlockAction -> BLOCK_COMMENT_USER
                else -> REPORT_COMMENT_USER
            }
            // API errors go out as ERROR with the error body, so the screen can tell a missing member.
            repository.blockUser(userId, isBlock)
                .catchApiError {
                    getCommentFlow().emit(CommentStatus(type, LoadState2.ERROR, userId, it.error))
                }.collect {
                    getCommentFlow().emit(CommentStatus(type, LoadState2.SUCCESS, userId))
                }
        }
    }

    /**
     * A new comment, or a reply when parentId is set, with the attached photo.
     */
    fun registerComment(communityId: Long, parentId: Long?, content: String) {
        viewModelScope.launch(dispatchers.io()) {
            // A reply is chosen by a non-null parentId; for example, parentId = 15 gives
            // REGISTER_NESTED_COMMENT and null gives REGISTER_COMMENT.
            val type = if (parentId == null) REGISTER_COMMENT else REGISTER_NESTED_COMMENT
            // LOADING goes out before the request, so the screen can show progress and later match
            // SUCCESS or ERROR by the same type.
            getCommentFlow().emit(CommentStatus(type, LoadState2.LOADING))

            repository.registerComment(communityId, parentId, content, photoItems)
                .catch {
                    getCommentFlow().emit(CommentStatus(type, LoadState2.ERROR))
                }
                .collect {
                    getCommentFlow().emit(CommentStatus(type, if (it.isSuccessful) LoadState2.SUCCESS else LoadState2.ERROR))
                }
        }
    }

    fun updateLike(communityId: Long, commentId: Long, like: Boolean) {
        viewModelScope.launch(dispatchers.io()) {
            // Errors are swallowed and nothing is emitted either way, so the outcome of a like is
            // never reported.
            repository.likeComment(communityId, commentId, like).catchApiError { }.collect { }
        }
    }

    fun modifyComment(communityId: Long, parentId: Long?, content: String) {
        viewModelScope.launch(dispatchers.io()) {
            // An edit reuses REGISTER_COMMENT, so the screen handles it the same way as posting a
            // new comment.
            getCommentFlow().emit(CommentStatus(REGISTER_COMMENT, LoadState2.LOADING))

            // parentId must be non-null here; the cast throws inside the coroutine before the
            // request is made, and no ERROR status is emitted.
            repository.updateComment(communityId, parentId as Long, content, photoItems)
                .catch {
                    getCommentFlow().emit(CommentStatus(REGISTER_COMMENT, LoadState2.ERROR))
                }
                .collect {
                    getCommentFlow().emit(
                        if (it.isSuccessful) CommentStatus(REGISTER_COMMENT, LoadState2.SUCCESS)
                        else CommentStatus(REGISTER_COMMENT, LoadState2.ERROR)
                    )
                }
        }
    }

    fun reportComment(communityId: Long, commentId: Long) {
        viewModelScope.launch(dispatchers.io()) {
            // The check result goes out with commentId in CheckReportAction, so the screen knows
            // which comment it refers to; API errors go out as ErrorAction.
            repository.checkCommentReport(communityId, commentId).catchApiError {
                getStatusFlow().emit(CommentAction.ErrorAction(it.error))
            }.collect {
                getStatusFlow().emit(CommentAction.CheckReportAction(it, commentId))
            }
        }
    }

    fun deleteComment(communityId: Long, commentId: Long, isCommunity: Boolean) {
        viewModelScope.launch(dispatchers.io()) {
            repository.deleteComment(communityId, commentId, isCommunity).catch {
                getCommentFlow().emit(CommentStatus(DELETE_COMMENT, LoadState2.ERROR))
            }.collect {
                // A response with isSuccessful false is reported as ERROR, the same as a thrown
                // exception.
                getCommentFlow().emit(CommentStatus(DELETE_COMMENT, if (it.isSuccessful) LoadState2.SUCCESS else LoadState2.ERROR))
            }
        }
    }

    fun loadReplies(communityId: Long, commentId: Long) {
        viewModelScope.launch(dispatchers.io()) {
            // Failures are swallowed with no event. On success, each reply is mapped with
            // toItemCommunityComment and the whole list goes out as one GetNestedComment.
            repository.getCommentList(communityId, commentId).catch {
            }.collect {
                getStatusFlow().emit(CommentAction.GetNestedComment(it.map { c -> c.toItemCommunityComment() }))
            }
        }
    }

    /**
     * Returns the same instance that commentSharedFlow wraps, because the lazy was already forced
     * at construction.
     */
    private fun getCommentFlow() = commentFlowLazy.value

    private fun getStatusFlow() = statusFlowLazy.value
}
