/*
 * Holds the state of a comment screen for one piece of content, and runs comment loading, paging,
 * posting, editing, deleting, liking and user blocking through a CommentRepository. The UI reads
 * Compose state properties (comments, paging markers, reply target, chosen goods, bottom bar
 * mode), which are replaced with new values rather than mutated so recomposition notices them.
 * Write actions report one-off outcomes as CommentStatus events on commentStatuses. fetchComments
 * stores the content type and id, so it must run before loadComment, which fetches replies by
 * parent id alone. Most writes finish by resetting paging and reloading the first page.
 */
package com.welroza.mybeautip.domain.feed.comment

import android.app.Application
import status.CommentStatusType as CommentAction
import app.comment.BottomBarMode
import app.comment.CommentRepository
import app.comment.LoadState2 as PagingState
import com.welroza.mybeautip.domain.community.comment.PhotoAttachFileViewModel
import com.welroza.mybeautip.models.dto.CommentStatus
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.models.dto.FeedComment
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.catchApiError
import coroutine.dispatcher.CoroutineDispatchers
import address.search.LoadState2 as LoadState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class FeedCommentViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: CommentRepository,
    application: Application
) : PhotoAttachFileViewModel(dispatchers, application) {

    private val spareCommentStatusFlow by lazy { MutableSharedFlow<CommentStatus>() }
    private val spareCommentStatusFlowProvider: SharedFlow<CommentStatus> = spareCommentStatusFlow.asSharedFlow()
    /**
     * With no replay and no buffer, emit suspends until every current subscriber takes the event,
     * and events emitted while nobody collects are lost.
     */
    private val commentStatusFlow by lazy { MutableSharedFlow<CommentStatus>() }
    val commentStatuses: SharedFlow<CommentStatus> = commentStatusFlow.asSharedFlow()

    /**
     * Top-level comments, with replies nested in each comment's children.
     */
    var comments by mutableStateOf(emptyList<FeedComment>())
    /**
     * Null has two meanings: the first page is next while isInitialLoad is true, and no pages
     * remain once it is false.
     */
    var nextPage by mutableStateOf<Int?>(null)
    var isInitialLoad by mutableStateOf(true)

    /**
     * Only IDLE lets fetchComments start, so a call made while a load is running is dropped, not
     * queued.
     */
    var loadState by mutableStateOf(PagingState.IDLE)
    var replyComment by mutableStateOf<FeedComment?>(null)
    var goods by mutableStateOf<Goods?>(null)
    var keyboardHeight by mutableStateOf(SessionManager.getKeyboardHeight())
    var bottomBarMode by mutableStateOf(BottomBarMode.NONE)
    var editingComment by mutableStateOf<FeedComment?>(null)
    var selectedGoodsList by mutableStateOf<List<Goods>>(emptyList())
    var isCommentReply by mutableStateOf(false)

    // The content whose comments are listed, kept for reply loads that pass only a comment id
    private var commentType = CommentType.FEED
    private var contentId = 0L

    /**
     * Loads one page and either replaces the list (first page) or appends to it, then advances
     * nextPage.
     */
    fun fetchComments(type: CommentType, id: Long, parentId: Long? = null) {
        commentType = type
        contentId = id
        // EmptyCoroutineContext adds nothing, so the body runs on viewModelScope's main
        // dispatcher, where the guards and state writes happen.
        viewModelScope.launch(EmptyCoroutineContext) {
            if (loadState != PagingState.IDLE) return@launch
            // Stops once the last page has arrived; loadFirstPage is the only way to fetch again
            // after that.
            if (!isInitialLoad && nextPage == null) return@launch

            // The first page shows LOADING and later pages show PAGINATING, so the UI can use
            // different indicators.
            loadState = if (nextPage == null) PagingState.LOADING else PagingState.PAGINATING

            this@FeedCommentViewModel.repository
                .getComments(type, id, parentId, page = nextPage)
                .catch {
                    // Back to IDLE so a later call can retry; nextPage is unchanged, so the retry
                    // asks for the same page.
                    loadState = PagingState.IDLE
                }
                .collect {
                    val commentsList = comments.toMutableList()

                    // A null nextPage means this response is the first page, so the old list is
                    // dropped.
                    if (nextPage == null) {
                        commentsList.clear()
                    }

                    // pages hold 20 comments each
                    nextPage = (nextPage ?: 1).let { currentPage ->
                        if (it.total > (currentPage * 20)) currentPage + 1 else null
                    }
                    // With total 45, the first response (page null, counted as 1) sets 2 since 45
                    // > 20, page 2 sets 3 since 45 > 40, and page 3 sets null since 45 ≤ 60; only
                    // then is isInitialLoad cleared.
                    if (nextPage == null && isInitialLoad) isInitialLoad = false

                    commentsList.addAll(it.content)
                    comments = commentsList

                    loadState = PagingState.IDLE
                    // Ends the reply mode set by startReply once any page has arrived.
                    isCommentReply = false
                }
        }
    }

    fun onGoodsListSelected(goodsList: List<Goods>) {
        selectedGoodsList = goodsList
    }

    fun updateKeyboardHeight(height: Int) {
        SessionManager.setKeyboardHeight(height)
        // Reads the value back from SessionManager so the state matches what was stored.
        keyboardHeight = SessionManager.getKeyboardHeight()
    }

    /**
     * Changes nothing locally until the server answers; then it sets the like flag from the
     * request and takes likeCount from the response.
     */
    fun likeComment(
        type: CommentType,
        id: Long,
        commentItem: FeedComment,
        like: Boolean
    ) {
        viewModelScope.launch(dispatchers.io()) {
            this@FeedCommentViewModel.repository.likeComment(type, id, commentItem.id.toInt(), like)
                .catch {
                    // do nothing
                }.collect { response ->

                    val parentId = commentItem.parentId
                    // A top-level comment is matched directly; a reply is looked up only among the
                    // children of its parent in the top-level list.
                    if (parentId == null) {
                        comments = comments.map {
                            if (it.id == commentItem.id) {
                                it.copy(
                                    requesterRelationInfo = it.requesterRelationInfo.copy(isLike = like),
                                    likeCount = response.likeCount
                                )
                            } else {
                                it
                            }
                        }
                    } else {
                        comments = comments.map { parent ->
                            if (parent.id == parentId) {
                                // A parent whose children are null keeps null, so an unloaded
                                // reply list stays unloaded.
                                val children = parent.children?.map {
                                    if (it.id == commentItem.id) {
                                        it.copy(
                                            requesterRelationInfo = it.requesterRelationInfo.copy(isLike = like),
                                            likeCount = response.likeCount
                                        )
                                    } else {
                                        it
                                    }
                                }
                                parent.copy(
                                    children = children
                                )
                            } else {
                                parent
                            }
                        }
                    }
                }
        }
    }

    fun startReply(type: CommentType, id: Long) {
        isCommentReply = true
        // isCommentReply stays true until the reloaded first page arrives.
        loadFirstPage(type, id)
    }

    /**
     * Resets paging so fetchComments replaces the list; it is still subject to the loadState
     * guard, so it does nothing while another load runs.
     */
    fun loadFirstPage(type: CommentType, id: Long) {
        isInitialLoad = true
        nextPage = null
        fetchComments(type, id)
    }

    /**
     * Emits LOADING, then posts the text with the attached photos, the chosen goods id as emoji
     * and the reply target's id as parent.
     */
    fun registerComment(type: CommentType, id: Long, comment: String, tags: List<*>?) {
        viewModelScope.launch(dispatchers.io()) {

            commentStatusFlow.emit(CommentStatus(CommentAction.REGISTER_COMMENT, LoadState.LOADING))

            this@FeedCommentViewModel.repository.registerComment(
                type,
                id,
                parentId = replyComment?.id,
                comment = comment,
                images = photoItems,
                emojiId = goods?.id
            ).catch {
                commentStatusFlow.emit(CommentStatus(CommentAction.REGISTER_COMMENT, LoadState.ERROR))
            }.collect {
                if (it.isSuccessful) {
                    // A successful response with a null body emits nothing more after LOADING.
                    it.body()?.let {
                        // A reply is reported as a nested success, and the comment list is not
                        // refetched.
                        if (replyComment?.id != null) {
                            commentStatusFlow.emit(
                                CommentStatus(
                                    CommentAction.REGISTER_NESTED_COMMENT,
                                    LoadState.SUCCESS
                                )
                            )
                            clearAndRefresh()
                            clearGoods()
                            clearReplyComment()
                            return@collect
                        }

                        commentStatusFlow.emit(
                            CommentStatus(
                                CommentAction.REGISTER_COMMENT,
                                LoadState.SUCCESS
                            )
                        )

                        // replyComment is null on this path because the reply branch returned, so
                        // the refetch asks for top-level comments from the first page.
                        nextPage = null
                        isInitialLoad = true

                        fetchComments(type, id, replyComment?.id)
                        clearAndRefresh()
                        clearGoods()
                        clearReplyComment()
                    }
                } else {
                    commentStatusFlow.emit(CommentStatus(CommentAction.REGISTER_COMMENT, LoadState.ERROR))
                }
            }
        }
    }

    /**
     * commentId must not be null, because the cast to Long fails on null. The result is reported
     * under the REGISTER_COMMENT action.
     */
    fun updateComment(type: CommentType, id: Long, commentId: Long?, comment: String) {
        viewModelScope.launch(dispatchers.io()) {

            commentStatusFlow.emit(CommentStatus(CommentAction.REGISTER_COMMENT, LoadState.LOADING))

            this@FeedCommentViewModel.repository.updateComment(
                type,
                id,
                commentId as Long,
                comment,
                photoItems,
                emojiId = goods?.id
            ).catch {
                commentStatusFlow.emit(CommentStatus(CommentAction.REGISTER_COMMENT, LoadState.ERROR))
            }.collect {
                commentStatusFlow.emit(
                    CommentStatus(
                        CommentAction.REGISTER_COMMENT,
                        if (it.isSuccessful) LoadState.SUCCESS else LoadState.ERROR
                    )
                )

                // The list is reloaded and the form cleared whether the update succeeded or not.
                loadFirstPage(type, id)
                clearAndRefresh()
                clearReplyComment()
            }
        }
    }

    fun onBottomBarModeChanged(state: BottomBarMode) {
        bottomBarMode = state
    }

    /**
     * Leaves replyComment untouched; only clearReplyComment or a finished write clears it.
     */
    fun resetForm() {
        editingComment = null
        clearAndRefresh()
        clearGoods()
    }

    fun deleteComment(type: CommentType, id: Long, commentId: Long) {
        viewModelScope.launch(dispatchers.io()) {
            this@FeedCommentViewModel.repository.deleteComment(type, id, commentId).catch {
                commentStatusFlow.emit(CommentStatus(CommentAction.DELETE_COMMENT, LoadState.ERROR))
            }.collect {
                commentStatusFlow.emit(
                    CommentStatus(
                        CommentAction.DELETE_COMMENT,
                        if (it.isSuccessful) {
                            // The reload starts before the SUCCESS event is emitted, because it
                            // runs while the event's argument is built.
                            loadFirstPage(type, id)
                            LoadState.SUCCESS
                        } else LoadState.ERROR
                    )
                )
            }
        }
    }

    /**
     * Calls blockUser for both block and report. isBlock only picks the block or report event, and
     * isPost picks the post or comment variant.
     */
    fun blockOrReportUser(userId: Long, isBlock: Boolean, isPost: Boolean = false) {
        viewModelScope.launch(dispatchers.io()) {
            // Failures emit nothing, so observers get an event only on success.
            this@FeedCommentViewModel.repository.blockUser(userId).catchApiError {
                // do nothing
            }.collect {
                if (isPost) {
                    commentStatusFlow.emit(
                        if (isBlock) CommentStatus(
                            CommentAction.BLOCK_POST_USER,
                            LoadState.SUCCESS,
                            id = userId
                        ) else CommentStatus(
                            CommentAction.REPORT_POST_USER,
                            LoadState.SUCCESS,
                            id = userId
                        )
                    )
                } else {
                    commentStatusFlow.emit(
                        if (isBlock) CommentStatus(
                            CommentAction.BLOCK_COMMENT_USER,
                            LoadState.SUCCESS,
                            id = userId
                        ) else CommentStatus(
                            CommentAction.REPORT_COMMENT_USER,
                            LoadState.SUCCESS,
                            id = userId
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads the replies of comment [parentId] of the listed content into its children: [expanded]
     * is the comment's open state afterwards, and [append] adds them after the replies already
     * held instead of replacing them.
     */
    fun loadComment(parentId: Long, expanded: Boolean, append: Boolean) {
        // Uses the type and id stored by the last fetchComments and asks only for the first page
        // of replies; errors are ignored and the list is left as it was.
        viewModelScope.launch(EmptyCoroutineContext) {
            repository.getComments(commentType, contentId, parentId, page = null)
                .catch { }
                .collect { response ->
                    comments = comments.map {
                        // Only top-level comments are matched, so replies to replies are not
                        // loaded here.
                        if (it.id == parentId) it.copy(
                            expanded = expanded,
                            children = if (append) it.children.orEmpty() + response.content else response.content
                        ) else it
                    }
                }
        }
    }

    /**
     * The new state is the flip of the passed comment's expanded flag, not the flag held in the
     * list; the id parameter is not read.
     */
    fun toggleExpanded(id: Long, comment: FeedComment) {
        viewModelScope.launch(EmptyCoroutineContext) {
            comments = comments.map {
                if (it.id == comment.id) it.copy(
                    expanded = comment.expanded.not()
                ) else {
                    it
                }
            }
        }
    }

    fun editComment(comment: FeedComment) {
        editingComment = comment
        // Loads the comment's existing image and goods into the form so an update resends them
        // unless they are changed.
        comment.imageUrl?.let { addPhotoUrl(it, MultipartItemOperation.NONE) }
        goods = comment.goods
    }

    fun replyTo(comment: FeedComment) {
        replyComment = comment
    }

    fun selectGoods(goods: Goods) {
        this.goods = goods
    }

    /**
     * Called after a comment is registered and by resetForm, so the next comment starts without
     * goods.
     */
    fun clearGoods() {
        this.goods = null
    }

    fun clearReplyComment() {
        this.replyComment = null
    }
}
