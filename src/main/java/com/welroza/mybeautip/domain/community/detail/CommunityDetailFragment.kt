/*
 * Shows one community post with its paged comment list and a comment input bar. onCreate reads the
 * post from the arguments and leaves at once if it may not be shown. onViewCreated wires the
 * views, starts five collectors and calls bindPostData, which builds the post list and loads the
 * comments. User actions go to CommunityViewModel (scrap, delete, vote, reload) or
 * CommunityCommentViewModel (register, modify, delete, like, block and report), and their results
 * come back through shared flows that update the counter, the lists and the activity-wide event
 * bus. The comment input state (editingComment, editingCommentId, replyTargetId, mentions) is
 * written by setCommentSendType and read by submitComment, so a send type must be chosen before
 * submitting anything but a plain comment.
 */
package com.welroza.mybeautip.domain.community.detail

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welroza.mybeautip.domain.community.CommunityViewModel
import com.welroza.mybeautip.domain.community.comment.CommentAction
import com.welroza.mybeautip.domain.community.comment.CommunityCommentViewModel
import com.welroza.mybeautip.domain.community.comment.PhotoAttachFileViewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.report.ReportDialog
import com.welroza.mybeautip.models.dto.CommentCount
import com.welroza.mybeautip.models.dto.CommentStatus
import com.welroza.mybeautip.models.dto.CommonDialogParams
import com.welroza.mybeautip.models.dto.FeedAttachedFile
import com.welroza.mybeautip.models.dto.ItemCommunityComment
import com.welroza.mybeautip.models.dto.ItemCommunityDetail
import com.welroza.mybeautip.models.dto.ItemShare
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.models.entity.Mention
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.UserManager
import com.welroza.mybeautip.util.canBlockOrReport
import com.welroza.mybeautip.util.canSharePost
import com.welroza.mybeautip.util.canUnblockUser
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.dpToPx
import com.welroza.mybeautip.util.getImagePaths
import com.welroza.mybeautip.util.getThemeContext
import com.welroza.mybeautip.util.handleStatus
import com.welroza.mybeautip.util.hideKeyboard
import com.welroza.mybeautip.util.isBlindCategory
import com.welroza.mybeautip.util.isReportablePost
import com.welroza.mybeautip.util.isVisibleRelation
import com.welroza.mybeautip.util.isVisibleReportCount
import com.welroza.mybeautip.util.isVisibleStatus
import com.welroza.mybeautip.util.isVoteCategory
import com.welroza.mybeautip.util.openReportDialog
import com.welroza.mybeautip.util.repeatOnViewLifecycle
import com.welroza.mybeautip.util.applyStatusBarStyle
import com.welroza.mybeautip.util.shareContent
import com.welroza.mybeautip.util.showFileDetail
import com.welroza.mybeautip.util.showKeyboard
import com.welroza.mybeautip.util.showToastResource
import community.CommunityCommentAdapter
import address.search.EtcPopupMenu as CommunityPostMenuPopup
import common.KeyboardHeightProvider
import address.search.FeedContentType
import address.search.LoadState2
import address.search.UiEvent
import address.search.applyTopBottomPadding
import address.search.ensurePermissions
import address.search.findHostNavController
import common.launchImagePicker
import address.search.setOnSingleClickListener
import app.binding.CommentDialogBinding
import app.binding.CommunityDetailBinding
import app.dialog.CommonDialog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import priviren.PreviewListenerWrapper
import share.ShareType
import status.CommentStatusType
import type.CommentSendType
import app.community.ExoVideoPlayer

/**
 * itemCommunityDetail must be set in onCreate before anything reads it. That includes the lazy
 * commentAdapter and the themed inflater in onCreateView.
 */
class CommunityDetailFragment : CommunityDetailFragmentBase() {
    /**
     * Shared with the host activity, so UiEvents posted here (feed refresh, comment count, scrap)
     * reach other screens. Its event bus also delivers the RefreshEvent that collectMainEvents
     * listens for.
     */
    internal val activityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so each detail screen gets its own instance for scrap, delete, vote
     * and post reload.
     */
    private val communityViewModel: CommunityViewModel by viewModels()

    /**
     * Also scoped to this fragment; it holds the comment paging, the pending photos, and the block
     * and report calls for this post only.
     */
    private val commentViewModel: CommunityCommentViewModel by viewModels()

    /**
     * Lazy because its constructor needs itemCommunityDetail.category, which exists only after
     * readArguments. The first access is in setupCommentList.
     */
    private val commentAdapter by lazy {
        CommunityCommentAdapter(itemCommunityDetail.category)
    }

    lateinit var binding: CommunityDetailBinding
    /**
     * Set from the "communityItem" argument and replaced when a GetCommunityAction arrives with
     * fresh post data.
     */
    private lateinit var itemCommunityDetail: ItemCommunityDetail
    private lateinit var communityDetailAdapter: CommunityDetailAdapter

    /**
     * Seeded from the post in bindPostData, raised by a successful new comment and lowered by a
     * successful delete. It is shown in commentCountText and posted to the activity.
     */
    private var commentCount: Int = 0

    /**
     * Read from the "comment" argument. When true, the input is focused and the keyboard opened
     * once during setupViews, then the flag is reset.
     */
    private var scrollToComment: Boolean = false

    /**
     * Adapter position of the comment whose replies were last toggled. The replies arrive later
     * through GetNestedComment and are placed at this position, so a second toggle before the
     * first result arrives moves them to the newer position.
     */
    var nestedCommentPosition = 0
    /**
     * True only from choosing MODIFY until a successful register result or a cancel. While true,
     * submitComment sends modifyComment instead of registerComment.
     */
    private var editingComment = false
    private var editingCommentId: Long? = null
    /**
     * Parent comment id for a new reply; null sends a top-level comment. submitComment nulls it
     * whenever the nested container is hidden.
     */
    private var replyTargetId: Long? = null
    /**
     * Holds the single mentioned user while a MENTION is in progress. mentionWatcher reads it to
     * find the prefix length.
     */
    private var mentions: List<Mention>? = null
    private var mentionPending: Boolean = false
    /**
     * The running comment-paging collection. loadComments cancels it before starting a new one, so
     * only one collector ever submits to commentAdapter.
     */
    private var commentsJob: Job? = null

    /**
     * Optional event attached to the post, from the arguments or a GetEventAction. It is forwarded
     * unchanged to the modify screen.
     */
    private var eventItem: Event? = null

    /**
     * The comment menu currently open; each showCommentMenu replaces it, and every menu button
     * dismisses through this reference.
     */
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * Created in onCreate with the host activity and dismissed in onDestroy. Its height callback
     * moves the input bar above the keyboard.
     */
    private lateinit var heightProvider: KeyboardHeightProvider

    /**
     * Set from the post category in bindPostData. It hides usernames in the reply and modify
     * titles and feeds the block and report checks.
     */
    private var isBlind: Boolean = false

    /**
     * Rebuilt on every showPostMenu call with the permission flags of that moment.
     */
    lateinit var popupWindow: CommunityPostMenuPopup
    /**
     * Wraps an ExoVideoPlayer built over the view model's item cache. The detail adapter receives
     * it; it is paused in onPause and stopped in onDestroy.
     */
    lateinit var videoPreviewPlayer: PreviewListenerWrapper

    /**
     * If "communityItem" is missing, itemCommunityDetail stays uninitialized and the
     * requireNotNull read throws UninitializedPropertyAccessException. "comment" defaults to false
     * and "eventItem" may be null.
     */
    private fun readArguments() {
        requireArguments().getParcelable<ItemCommunityDetail>("communityItem")?.let {
            itemCommunityDetail = it
        }
        requireNotNull(itemCommunityDetail)
        scrollToComment = requireArguments().getBoolean("comment")
        eventItem = requireArguments().getParcelable("eventItem")
    }

    /**
     * Removed at the start of every setCommentSendType call, and by itself once the prefix is
     * broken. It does not reset mentions; submitComment drops them later, only when the text no
     * longer has an "@".
     */
    private val mentionWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // The watcher is attached only in the MENTION branch, and mentions is set before the
        // "@name " text is written. With no first username the check is skipped. Example: for
        // username "kim" the limit is 3 + 2 = 5, the length of "@kim ". Deleting any character
        // leaves 4 and clears the input.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Once the "@username " prefix is cut into, the whole mention is dropped
            val usernameLength = mentions?.get(0)?.username?.length ?: return
            if (s.toString().length < usernameLength + 2) {
                binding.layoutComment.etComment.run {
                    clearFocus()
                    text.clear()
                    // After removal, later typing is no longer checked until MENTION is chosen
                    // again.
                    removeTextChangedListener(this@CommunityDetailFragment.mentionWatcher)
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. Only the first returned path is used, marked UPLOAD, while
     * an existing photo of an edited comment is added as NONE in setCommentSendType.
     */
    private val imagePickerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val paths = result.getImagePaths()
                    commentViewModel.addPhotoUrl(paths.first(), MultipartItemOperation.UPLOAD)
                }
            }

    /**
     * Sends the text in the input bar, using the state that setCommentSendType and
     * onNestedCancelClick left behind. The outcome comes back as a REGISTER_COMMENT or
     * REGISTER_NESTED_COMMENT status in collectCommentStatus.
     */
    private fun submitComment() {
        binding.layoutComment.run {
            // Either text or a pending photo is enough. A photo with empty text is sent with an
            // empty string.
            if (etComment.text.isNullOrEmpty() && !commentViewModel.hasPendingPhotos()) {
                showToastResource(R.string.toastInputComment)
            } else {
                // If the user rewrote the text and no "@" remains, the mention state is dropped.
                if (!etComment.text.toString().contains("@")) {
                    mentions = null
                }

                // A hidden container means the reply or modify header was closed. The message is
                // then sent as a top-level comment even if a reply was chosen earlier.
                if (binding.nestedCommentContainer.visibility != View.VISIBLE) {
                    replyTargetId = null
                }

                hideKeyboard(ivRegister)

                // In edit mode the text goes to modifyComment. editingCommentId must be set by the
                // MODIFY branch of setCommentSendType, or the cast throws. Otherwise it is a new comment,
                // or a reply to replyTargetId.
                if (editingComment) {
                    commentViewModel.modifyComment(
                            itemCommunityDetail.id,
                            editingCommentId as Long,
                            etComment.text.toString()
                    )
                } else {
                    commentViewModel.registerComment(
                            itemCommunityDetail.id,
                            replyTargetId,
                            etComment.text.toString()
                    )
                }
            }
        }
    }

    /**
     * Arguments are read first because the visibility check and the later view code all depend on
     * itemCommunityDetail.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()

        heightProvider = KeyboardHeightProvider(
                activity
        )
        // The cache map is cast without a check. Its generic types are erased at runtime, so a
        // mismatch would only appear when entries are read.
        videoPreviewPlayer = PreviewListenerWrapper(
                @Suppress("UNCHECKED_CAST")
                ExoVideoPlayer(requireContext(), communityViewModel.getItemCache() as HashMap<String, Long?>, true)
        )

        // A blocked, over-reported or hidden-status post closes the screen at once. The feed gets
        // a refresh event so it can drop the post.
        if (!isContentVisible()) {
            activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.FEED))
            btnBack()
        }
    }

    /**
     * Each check fails fast. The post is shown only when relation, report count and status all
     * pass.
     */
    private fun isContentVisible(): Boolean {
        if (!isVisibleRelation(itemCommunityDetail.relationInfo)) {
            return false
        }
        if (!isVisibleReportCount(itemCommunityDetail.reportCount)) {
            return false
        }
        if (!isVisibleStatus(itemCommunityDetail.status)) {
            return false
        }
        return true
    }

    /**
     * Views are inflated with a theme picked by category, so the same layout takes per-category
     * styling.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val themeInflater =
                inflater.cloneInContext(getThemeContext(itemCommunityDetail.category))
        binding = CommunityDetailBinding.inflate(themeInflater, container, false)

        // ADJUST_NOTHING stops the window from resizing for the keyboard. The keyboard offset is
        // applied by hand in setupKeyboardHeightListener, and onDestroy switches back to
        // ADJUST_PAN.
        requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )

        return binding.root
    }

    /**
     * Releases what onCreate created and restores the activity's keyboard mode, which onCreateView
     * had changed.
     */
    override fun onDestroy() {
        super.onDestroy()
        heightProvider.dismiss()

        videoPreviewPlayer.stopVideoPreview()
        requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    /**
     * Pauses the video with a null argument, so playback does not continue while the screen is
     * off.
     */
    override fun onPause() {
        super.onPause()
        videoPreviewPlayer.let {
            it.pauseVideoPreview(null)
        }
    }

    /**
     * Refreshes the centered item of the post list each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        refreshAdapter()
    }

    /**
     * Closes the keyboard so it does not stay open over the next screen.
     */
    override fun onStop() {
        super.onStop()
        binding.layoutComment.etComment.let {
            hideKeyboard(it)
        }
    }

    /**
     * Listeners and collectors are set up before bindPostData starts the first loads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        applyTopBottomPadding(view)
        applyStatusBarStyle(false)

        observe()
        bindPostData()

        // The file viewer returns the page it ended on under "attached_file_detail_info", and the
        // photo pager is scrolled to that page.
        setFragmentResultListener("attached_file_detail_info") { _, bundle ->
            val position = bundle.getInt("attached_file_detail_info")
            communityDetailAdapter.scrollPhotoPager(position)
        }
    }

    /**
     * Runs on first view creation and again after a GetEventAction brings fresh data. Each run
     * recomputes the counter, the blind flag, share availability and the scrap listener, and
     * rebuilds both lists.
     */
    fun bindPostData() {
        commentCount = itemCommunityDetail.commentCount
        isBlind =
                isBlindCategory(itemCommunityDetail.category)

        updateShareVisibility()
        setScrapState(false)

        setupCommentList()
        loadComments()
        setupCommunityDetailList()

        updateCommentCount()
    }

    /**
     * Wires the static views once per view creation. focusCommentInput runs here so a "comment"
     * argument opens the keyboard right away.
     */
    private fun setupViews() {
        binding.layoutContentMeta.metaDivider.visibility =
                View.GONE

        setupAppBarBehavior()
        setupKeyboardHeightListener()
        setupShareButton()
        setupCommentTouch()
        setupNestedCancel()
        focusCommentInput(scrollToComment)
        setupBackNavigation()
        setupButtons()
    }

    /**
     * Installs a fresh AppBarLayout.Behavior. setAppBarOffset casts the behavior back to this
     * type.
     */
    private fun setupAppBarBehavior() {
        val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = AppBarLayout.Behavior()
        // The app bar is not draggable by touch
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
        })
        params.behavior = behavior
    }

    /**
     * Offset 0 puts the app bar fully expanded at the top. The behavior is null-checked in case
     * the layout params hold none.
     */
    private fun setAppBarOffset(offset: Int) {
        val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as AppBarLayout.Behavior?
        behavior?.setTopAndBottomOffset(offset)
    }

    /**
     * The same permission result both shows the share button and enables the like and scrap icons.
     */
    private fun updateShareVisibility() {
        val canShare = canSharePost(
                itemCommunityDetail.reportCount,
                itemCommunityDetail.relationInfo,
                itemCommunityDetail.status
        )

        binding.btnShare.visibility =
                if (canShare) View.VISIBLE else View.GONE
        binding.layoutContentMeta.likeIcon.isEnabled = canShare
        binding.layoutContentMeta.scrapIcon.isEnabled = canShare
    }

    /**
     * Binds the paging adapter and its click and nested-reply listeners. The data arrives
     * separately from loadComments.
     */
    private fun setupCommentList() {
        binding.commentRecyclerview.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = commentAdapter
        }
        setupCommentCallbacks()
    }

    /**
     * The earlier collection is cancelled first. Errors from the flow are swallowed, so a failed
     * load ends that collection silently. flowWithLifecycle pauses it below STARTED, and
     * collectLatest lets a newer PagingData replace one still being submitted.
     */
    private fun loadComments() {
        commentsJob?.cancel()
        commentsJob = lifecycleScope.launch {
            commentViewModel.loadComments(itemCommunityDetail.id)
                    .catch { }
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collectLatest { pagingData ->
                        commentAdapter.submitData(pagingData)
                    }
        }
    }

    /**
     * A new adapter is built on every bind, so a reload after GetCommunityAction shows the new
     * post. The video listener is set before the adapter is attached.
     */
    private fun setupCommunityDetailList() {
        communityDetailAdapter = CommunityDetailAdapter(
                itemCommunityDetail
        )

        setupVideoPlayer()

        binding.recyclerView.apply {
            adapter = communityDetailAdapter
            layoutManager = LinearLayoutManager(
                    requireContext()
            )
        }

        communityDetailAdapter.run {
            notifyDataSetChanged()
        }

        setupAdapterListeners()
    }

    private fun setupVideoPlayer() {
        communityDetailAdapter.setVideoPreviewListener(videoPreviewPlayer)
    }

    /**
     * onVote needs a login. onPageChanged opens the post files at the swiped index. onPhotoClick
     * builds a viewer list from the vote images, with only a url each, or passes null when there
     * are no votes.
     */
    private fun setupAdapterListeners() {
        communityDetailAdapter.setItemClickListener(object : CommunityDetailAdapter.ItemClickListener {
            override fun onVote(
                    communityId: Long,
                    voteId: Long
            ) {
                if (this@CommunityDetailFragment.checkLogin()) {
                    vote(communityId, voteId)
                }
            }

            override fun onPageChanged(position: Int) {
                this@CommunityDetailFragment.showFileDetail(
                        itemCommunityDetail.files,
                        position
                )
            }

            override fun onMoreClick(view: View) {
                showPostMenu(view)
            }

            override fun onPhotoClick(position: Int) {
                this@CommunityDetailFragment.showFileDetail(
                        itemCommunityDetail.votes?.map {
                            FeedAttachedFile(
                                    url = it.fileUrl
                            )
                        },
                        position
                )
            }
        })
    }

    /**
     * The single-click listener ignores rapid repeat taps. Sharing needs a login and uses the type
     * and data built by createShareData.
     */
    private fun setupShareButton() {
        binding.btnShare.setOnSingleClickListener {
            if (checkLogin()) {
                val data = createShareData(itemCommunityDetail)
                shareContent(
                        data.first,
                        data.second
                )
            }
        }
    }

    /**
     * The camera opens the image picker; its result reaches imagePickerLauncher. The delete icon
     * on the preview drops every pending comment photo.
     */
    private fun setupButtons() {
        binding.layoutComment.run {
            ivCamera.setOnClickListener {
                launchImagePicker(imagePickerLauncher, false)
            }

            ivRegister.setOnClickListener {
                submitComment()
            }
        }

        binding.layoutCommentPhoto.apply {
            ivPhotoDelete.setOnClickListener {
                commentViewModel.clearPhotos()
            }
        }
    }

    /**
     * onReplyClick opens the comment's single attached image in the file viewer and does nothing
     * when fileUrl is null. onLikeClick sends a like after a login check. onEtcClick opens the
     * comment menu.
     */
    private fun setupCommentCallbacks() {
        commentAdapter.apply {
            setItemClickListener(object : CommunityCommentAdapter.CommentClickListener {
                override fun onReplyClick(item: ItemCommunityComment) {
                    val list = mutableListOf<FeedAttachedFile>()
                    item.fileUrl?.let {
                        list.add(FeedAttachedFile(url = it))
                        this@CommunityDetailFragment.showFileDetail(
                                list,
                                0,
                                true
                        )
                    }
                }

                override fun onLikeClick(item: ItemCommunityComment) {
                    if (this@CommunityDetailFragment.checkLogin()) {
                        onCommentLongClick(item)
                    }
                }

                override fun onEtcClick(item: ItemCommunityComment, parentId: Long?) {
                    onCommentMenuClick(item, parentId)
                }
            })

            setNestedRegisterListener(object : CommunityCommentAdapter.NestedRegisterListener {
                override fun onNestedToggle(
                        position: Int,
                        id: Long
                ) {
                    nestedCommentPosition = position
                    loadReplies(id)
                }

                // A comment hidden by report count cannot be replied to. Otherwise a login is
                // required and the input switches to REPLY.
                override fun onNestedRegister(item: ItemCommunityComment, parentId: Long?) {
                    if (!isVisibleReportCount(item.reportCount)) {
                        return
                    }

                    if (this@CommunityDetailFragment.checkLogin()) {
                        setCommentSendType(item, CommentSendType.REPLY, parentId)
                    }
                }
            })
        }
    }

    /**
     * A touch down asks for a login but ignores the answer. Returning false lets the EditText
     * still take focus and the cursor normally.
     */
    private fun setupCommentTouch() {
        binding.layoutComment.etComment.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                checkLogin()
            }
            false
        }
    }

    private fun setupKeyboardHeightListener() {
        // Keeps the comment input and photo preview above the keyboard
        heightProvider.setHeightListener(
                object : KeyboardHeightProvider.OnHeightListener {
                    // With a duration of 0 the move is immediate. A keyboard height of 800 px
                    // moves the input bar and the photo preview up 800 px, and a height of 0 puts
                    // them back.
                    override fun onHeightChanged(height: Int) {
                        binding.commentDialogView.animate()
                                .translationY(-height.toFloat())
                                .setDuration(0)
                                .withLayer()

                        binding.layoutCommentPhoto.root.animate()
                                .translationY(-height.toFloat())
                                .setDuration(0)
                                .withLayer()
                    }
                }
        )
    }

    private fun setupNestedCancel() {
        binding.closeNestedComment.setOnClickListener {
            onNestedCancelClick()
        }
    }

    /**
     * Leaves reply or modify mode and clears text and photos. replyTargetId is not reset here, but
     * submitComment ignores it while the container is hidden.
     */
    private fun onNestedCancelClick() {
        binding.nestedCommentContainer.visibility = View.GONE
        editingComment = false

        binding.layoutComment.etComment.let {
            it.clearFocus()
            it.text.clear()
        }

        commentViewModel.clearPhotos()
    }

    /**
     * Runs only when isScroll is true and the user is logged in. Resetting scrollToComment keeps
     * it from firing again.
     */
    private fun focusCommentInput(isScroll: Boolean) {
        if (isScroll) {
            if (!checkLogin()) return
            binding.layoutComment.etComment.requestFocus()
            showKeyboard(
                    binding.layoutComment.etComment
            )
            scrollToComment = false
        }
    }

    /**
     * Five independent collectors are launched inside one repeatOnViewLifecycle block, so they run
     * together under the view lifecycle.
     */
    private fun observe() {
        repeatOnViewLifecycle {
            launch { collectPhotoEvents() }
            launch { collectCommentStatus() }
            launch { collectCommunityEvents() }
            launch { collectCommentEvents() }
            launch { collectMainEvents() }
        }
    }

    fun btnBack() {
        findNavController().navigateUp()
    }

    /**
     * Called when the post cannot be loaded: shows a toast and leaves the screen.
     */
    private fun showNotFound() {
        showToastResource(R.string.notFoundPost)
        btnBack()
    }

    /**
     * The isInitialized check skips the refresh when setupCommunityDetailList has not run yet.
     */
    private fun refreshAdapter() {
        if (::communityDetailAdapter.isInitialized) {
            communityDetailAdapter.notifyCenterItemChanged()
        }
    }

    /**
     * The click listener keeps the state from the last successful Scrap event and asks for the
     * opposite. bindPostData sets it first for a post not yet scrapped.
     */
    private fun setScrapState(isScrap: Boolean) {
        binding.layoutContentMeta.scrapIcon.run {
            setOnClickListener {
                if (checkLogin()) {
                    communityViewModel.updateScrapStatus(itemCommunityDetail.id, !isScrap)
                }
            }
        }
    }

    /**
     * Only changes the icon's look. The tap behavior is rebound separately by setScrapState.
     */
    private fun setScrapSelected(selected: Boolean) {
        binding.layoutContentMeta.scrapIcon.isSelected = selected
    }

    private fun setupBackNavigation() {
        binding.ivBack.setOnClickListener {
            btnBack()
        }
    }

    /**
     * isMine compares the comment author with the current user. Block and report-user share one
     * predicate, and delete and modify appear only for your own comments. The reply button appears
     * only on top-level comments, those with no parentId. reportButton keeps its inflated
     * visibility.
     */
    private fun bindCommentMenu(menuBinding: CommentDialogBinding, comment: ItemCommunityComment) {
        val isMine = comment.member.id == UserManager.getUserId()

        menuBinding.run {
            blockButton.visibility =
                    if (canBlockOrReport(isMine, isBlind, comment.relationInfo)) View.VISIBLE else View.GONE
            blockCancelButton.visibility =
                    if (canUnblockUser(isMine, isBlind, comment.relationInfo)) View.VISIBLE else View.GONE
            deleteButton.visibility = if (isMine) View.VISIBLE else View.GONE
            modifyButton.visibility = if (isMine) View.VISIBLE else View.GONE
            reportUserButton.visibility =
                    if (canBlockOrReport(isMine, isBlind, comment.relationInfo)) View.VISIBLE else View.GONE
            nestedCommentButton.visibility = if (comment.parentId == null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Every action checks the login before acting and closes the sheet. Delete opens a
     * confirmation dialog instead of deleting at once. If the author id is null, report-user,
     * block and unblock do nothing but close the sheet.
     */
    private fun setCommentMenuListeners(
            menuBinding: CommentDialogBinding,
            commentItem: ItemCommunityComment,
            parentId: Long?
    ) {
        menuBinding.run {
            closeButton.setOnClickListener {
                bottomSheet?.dismiss()
            }
            nestedCommentButton.setOnClickListener {
                if (checkLogin()) {
                    bottomSheet?.dismiss()
                    lifecycleScope.launch {
                        setCommentSendType(commentItem, CommentSendType.REPLY, parentId)
                    }
                }
            }
            deleteButton.setOnClickListener {
                if (checkLogin()) {
                    showDeleteCommentDialog(commentItem)
                    bottomSheet?.dismiss()
                }
            }
            modifyButton.setOnClickListener {
                if (checkLogin()) {
                    setCommentSendType(commentItem, CommentSendType.MODIFY, parentId)
                    bottomSheet?.dismiss()
                }
            }
            reportButton.setOnClickListener {
                if (checkLogin()) {
                    commentViewModel.reportComment(itemCommunityDetail.id, commentItem.id)
                    bottomSheet?.dismiss()
                }
            }
            reportUserButton.setOnClickListener {
                if (checkLogin()) {
                    commentItem.member.id?.let { memberId ->
                        showReportDialog(ReportType.ReportCommentUser(memberId))
                    }
                    bottomSheet?.dismiss()
                }
            }
            blockButton.setOnClickListener {
                if (checkLogin()) {
                    commentItem.member.id?.let { memberId ->
                        blockCommentUser(memberId)
                    }
                    bottomSheet?.dismiss()
                }
            }
            blockCancelButton.setOnClickListener {
                if (checkLogin()) {
                    commentItem.member.id?.let { memberId ->
                        unblockCommentUser(memberId)
                    }
                    bottomSheet?.dismiss()
                }
            }
            cancelText.setOnClickListener {
                bottomSheet?.dismiss()
            }
        }
    }

    /**
     * A new binding and dialog are built on each call. With a null view, bottomSheet becomes null
     * and no menu is shown.
     */
    private fun showCommentMenu(
            view: View?,
            commentItem: ItemCommunityComment,
            parentId: Long?
    ) {
        val menuBinding =
                CommentDialogBinding.inflate(
                        LayoutInflater.from(context)
                )
        bindCommentMenu(menuBinding, commentItem)
        setCommentMenuListeners(menuBinding, commentItem, parentId)

        bottomSheet = view?.let { BottomSheetDialog(it.context) }
        bottomSheet?.setContentView(menuBinding.root)
        bottomSheet?.show()
    }

    /**
     * Always sends true. This path only likes, and a second tap sends the same request again.
     */
    fun onCommentLongClick(commentItem: ItemCommunityComment) {
        commentViewModel.updateLike(itemCommunityDetail.id, commentItem.id, true)
    }

    /**
     * Passes the fragment's root view, which may be null after the view is destroyed;
     * showCommentMenu then shows nothing.
     */
    fun onCommentMenuClick(commentItem: ItemCommunityComment, parentId: Long?) {
        showCommentMenu(
                view,
                commentItem,
                parentId
        )
    }

    /**
     * The replies come back as a GetNestedComment action and are placed at nestedCommentPosition.
     */
    fun loadReplies(commentId: Long) {
        commentViewModel.loadReplies(itemCommunityDetail.id, commentId)
    }

    fun updateEventItem(event: Event?) {
        eventItem = event
    }

    /**
     * Only the dialog's OK action deletes the comment; cancel leaves it.
     */
    private fun showDeleteCommentDialog(comment: ItemCommunityComment) {
        val dialog = CommonDialog(
                CommonDialogParams(
                        requireContext(),
                        getString(R.string.deleteCommentTitle),
                        getString(R.string.deleteCommentContent),
                        getString(R.string.delete),
                        getString(R.string.btn_cancel)
                )
        )
        dialog.setOkAction { deleteComment(comment) }
        dialog.show()
    }

    /**
     * Resets the shared input state first (text, watcher, mentions, edit flag), so switching from
     * modify to reply does not keep edit mode. It then applies one send type, opens the header
     * container and focuses the input.
     */
    fun setCommentSendType(
            commentItem: ItemCommunityComment,
            commentSendType: CommentSendType,
            parentId: Long?
    ) {
        val commentBinding = binding.layoutComment
        commentBinding.etComment.text.clear()
        commentBinding.etComment.removeTextChangedListener(mentionWatcher)
        var username: String? = null
        mentions = null
        editingComment = false

        when (commentSendType) {
            // Fills the input with the old text and puts the cursor at the end. It keeps the
            // comment id for submitComment and re-adds an existing photo as NONE. A blind category
            // hides the author name in the title.
            CommentSendType.MODIFY -> {
                binding.nestedCommentTitle.text = if (!isBlind) {
                    getString(
                            R.string.modifyTitle,
                            commentItem.member.username
                    )
                } else {
                    getString(R.string.modifyBlindTitle)
                }
                commentBinding.etComment.setText(commentItem.contents)
                commentBinding.etComment.setSelection(
                        commentItem.contents.length
                )
                editingCommentId = commentItem.id
                replyTargetId = parentId

                editingComment = true

                commentItem.fileUrl?.let {
                    commentViewModel.addPhotoUrl(it, MultipartItemOperation.NONE)
                }
            }

            // The watcher is added before setMentionText writes "@name ". That write is exactly
            // the limit length, so it is not cleared.
            CommentSendType.MENTION -> {
                commentBinding.etComment.addTextChangedListener(mentionWatcher)
                binding.nestedCommentTitle.text =
                        getString(
                                R.string.mentionTitle,
                                commentItem.member.username
                        )
                mentions = listOf(
                        Mention(
                                commentItem.member.username,
                                commentItem.member.id
                        )
                )
                username = commentItem.member.username
            }

            // Replies always go under a top-level comment. For a reply to comment 42 whose parent
            // is 7, parentId is non-null and the target becomes 7. For top-level comment 7,
            // parentId is null and the target is 7 itself.
            CommentSendType.REPLY -> {
                binding.nestedCommentTitle.text = if (!isBlind) {
                    getString(
                            R.string.nestedTitle,
                            commentItem.member.username
                    )
                } else {
                    getString(R.string.nestedBlindTitle)
                }
                replyTargetId = if (parentId != null) {
                    commentItem.parentId
                } else {
                    commentItem.id
                }
            }

            else -> {}
        }

        binding.nestedCommentContainer.visibility = View.VISIBLE

        setMentionText(
                username,
                commentBinding.etComment
        )
    }

    private fun setMentionText(
            username: String?,
            editText: EditText
    ) {
        if (username != null) {
            val fullText = SpannableStringBuilder(
                    username
            )
            mentionPending = true
            fullText.insert(0, "@")
            fullText.insert(
                    fullText.length,
                    " "
            )
            fullText.setSpan(
                    ForegroundColorSpan(
                            getResources().getColor(
                                    R.color.primaryOrange,
                                    null
                            )
                    ), 0, username.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            editText.setText(fullText)
            editText.requestFocus()
            editText.setSelection(fullText.length)
        } else {
            editText.requestFocus()
        }
        showKeyboard(
                editText
        )
    }

    /**
     * The result arrives as a DELETE_COMMENT status, which lowers the counter and reloads the
     * list.
     */
    private fun deleteComment(commentItem: ItemCommunityComment) {
        commentViewModel.deleteComment(
                itemCommunityDetail.id,
                commentItem.id,
                true
        )
    }

    /**
     * Ownership, report and block flags are computed fresh on each open and passed to the popup,
     * which decides which items to show. Delete and modify do no login check here; modify checks
     * inside checkPermissionThenModify.
     */
    private fun showPostMenu(view: View) {
        val isMine = itemCommunityDetail.member.id == UserManager.getUserId()
        val isReportable = isReportablePost(
                itemCommunityDetail.relationInfo,
                itemCommunityDetail.status,
                itemCommunityDetail.member
        )
        val isBlockable = canBlockOrReport(
                isMine,
                isBlind,
                itemCommunityDetail.relationInfo
        )
        popupWindow = CommunityPostMenuPopup(
                requireActivity(),
                isMine,
                isReportable,
                isBlockable
        )

        popupWindow.apply {
            setDeleteClickListener(object : CommunityPostMenuPopup.MenuAction {
                override fun onClick() {
                    showDeletePostDialog()
                    popupWindow.dismiss()
                }
            })
            setReportClickListener(object : CommunityPostMenuPopup.MenuAction {
                override fun onClick() {
                    if (this@CommunityDetailFragment.checkLogin()) {
                        communityViewModel.updateCountsFor(itemCommunityDetail.id)
                        popupWindow.dismiss()
                    }
                }
            })
            setReportUserClickListener(object : CommunityPostMenuPopup.MenuAction {
                override fun onClick() {
                    if (this@CommunityDetailFragment.checkLogin()) {
                        itemCommunityDetail.member.id?.let { memberId ->
                            showReportDialog(ReportType.ReportPostUser(memberId))
                        }
                        popupWindow.dismiss()
                    }
                }
            })
            setCancelBlockClickListener(object : CommunityPostMenuPopup.MenuAction {
                override fun onClick() {
                    if (this@CommunityDetailFragment.checkLogin()) {
                        itemCommunityDetail.relationInfo.isBlock
                        unblockPostUser(itemCommunityDetail.member.id as Long)
                        popupWindow.dismiss()
                    }
                }
            })
            setBlockClickListener(object : CommunityPostMenuPopup.MenuAction {
                override fun onClick() {
                    if (this@CommunityDetailFragment.checkLogin()) {
                        itemCommunityDetail.member.id?.let { memberId ->
                            blockPostUser(memberId)
                        }
                    }
                    // Dismisses even when the login check fails.
                    popupWindow.dismiss()
                }
            })
            setModifyClickListener(object : CommunityPostMenuPopup.MenuAction {
                override fun onClick() {
                    checkPermissionThenModify()
                    popupWindow.dismiss()
                }
            })
        }

        popupWindow.showAsDropDown(view)
    }

    /**
     * A "member_not_found" error gets its own toast. Anything else goes through handleStatus with
     * a network-error toast, and for a block the comment list is reloaded.
     */
    private fun handleCommentUserResult(status: CommentStatus, isBlock: Boolean) {
        if (status.error?.error == "member_not_found") {
            showToastResource(R.string.toastNotFoundMember)
        } else {
            handleStatus(
                    status.status,
                    requireContext(),
                    R.string.toastNetworkError
            ) {
                if (isBlock) {
                    loadComments()
                }
            }
        }
    }

    /**
     * Same as the comment case, except that blocking the post author closes the screen instead of
     * reloading.
     */
    private fun handlePostUserResult(status: CommentStatus, isBlock: Boolean) {
        if (status.error?.error == "member_not_found") {
            showToastResource(R.string.toastNotFoundMember)
        } else {
            handleStatus(
                    status.status,
                    requireContext(),
                    R.string.toastNetworkError
            ) {
                if (isBlock) {
                    btnBack()
                }
            }
        }
    }

    private fun deletePostAction() {
        communityViewModel.deleteCommunity(itemCommunityDetail.id)
    }

    private fun showDeletePostDialog() {
        val dialog = CommonDialog(
                CommonDialogParams(
                        requireContext(),
                        getString(R.string.deletePost),
                        getString(R.string.deletePostContent),
                        getString(R.string.delete),
                        getString(R.string.btn_cancel)
                )
        )
        dialog.setOkAction { deletePostAction() }
        dialog.show()
    }

    /**
     * The post-user variants pass true as the third argument; the comment-user variants omit it.
     * Unblock calls add isBlock = false.
     */
    private fun blockPostUser(memberId: Long) {
        commentViewModel.blockOrReportUser(
                memberId,
                true,
                true
        )
    }

    private fun unblockPostUser(memberId: Long) {
        commentViewModel.blockOrReportUser(
                memberId,
                false,
                true,
                isBlock = false
        )
    }

    private fun onPostUserReported(memberId: Long) {
        commentViewModel.blockOrReportUser(
                memberId,
                false,
                true
        )
    }

    private fun blockCommentUser(memberId: Long) {
        commentViewModel.blockOrReportUser(
                memberId,
                true
        )
    }

    private fun unblockCommentUser(memberId: Long) {
        commentViewModel.blockOrReportUser(
                memberId,
                false,
                isBlock = false
        )
    }

    private fun onCommentUserReported(memberId: Long) {
        commentViewModel.blockOrReportUser(
                memberId,
                false
        )
    }

    /**
     * The follow-up call runs whether or not isReported is true. It chooses the post-user or
     * comment-user path from the returned report type and its user id.
     */
    private fun showReportDialog(reportType: ReportType) {
        if (checkLogin()) {
            openReportDialog(
                    reportType,
                    object : ReportDialog.ReportListener {
                        override fun onReportResult(
                                isReported: Boolean,
                                reportType: ReportType
                        ) {
                            if (reportType is ReportType.ReportPostUser) {
                                onPostUserReported(reportType.userId)
                            } else if (reportType is ReportType.ReportCommentUser) {
                                onCommentUserReported(reportType.userId)
                            }
                        }
                    }
            )
        }
    }

    /**
     * A post with contents needs media permissions before editing: WRITE_EXTERNAL_STORAGE below
     * API 33, READ_MEDIA_IMAGES and READ_MEDIA_VIDEO from API 33 on. Denial leaves the user on
     * this screen. A post with empty contents goes straight to the editor. The coroutine is tied
     * to the view lifecycle.
     */
    private fun checkPermissionThenModify() {
        if (checkLogin()) {
            if (!itemCommunityDetail.contents.isNullOrEmpty()) {
                viewLifecycleOwner.lifecycleScope.launch {
                    val granted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        ensurePermissions(*arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
                    } else {
                        ensurePermissions(
                                *arrayOf(
                                        "android.permission.READ_MEDIA_IMAGES",
                                        "android.permission.READ_MEDIA_VIDEO"
                                )
                        )
                    }
                    if (granted) {
                        navigateToModify()
                    }
                }
            } else {
                navigateToModify()
            }
        }
    }

    /**
     * Opens the post editor through the host navigation graph's global action, passing the post,
     * its category and the optional event.
     */
    private fun navigateToModify() {
        val bundle = bundleOf(
                "communityPostModify" to itemCommunityDetail,
                "communityCategory" to itemCommunityDetail.category,
                "eventItem" to eventItem
        )
        findHostNavController().navigate(
                R.id.action_global_communityPostFragment,
                bundle
        )
    }

    private fun vote(
            communityId: Long,
            voteId: Long
    ) {
        communityViewModel.loadVote(
                communityId,
                voteId
        )
    }

    private fun updateCommentCount() {
        binding.layoutContentMeta.commentCountText.setText(
                commentCount.toString()
        )
    }

    /**
     * An empty title falls back to a string resource, and the target is "blind" or "community" by
     * category. Default square and rectangle images are set first; the photo or vote variant may
     * then overwrite them.
     */
    private fun createShareData(item: ItemCommunityDetail): Pair<ShareType, ItemShare> {
        val title = if (item.title.isNullOrEmpty()) requireContext().getString(R.string.mybeautip) else item.title
        val objectTarget = if (isBlindCategory(item.category)) "blind" else "community"
        val share = ItemShare(
                item.id,
                title,
                item.contents ?: "",
                "https://static.example/common/default/share_square_image.jpg",
                null,
                null,
                "https://static.example/common/default/share_rectangle_image.jpg",
                item.likeCount,
                item.commentCount,
                item.viewCount,
                objectTarget
        )
        return if (isVoteCategory(item.category)) createVoteShareData(item, share) else createPhotoShareData(item, share)
    }

    /**
     * Two or more files give COMMUNITY_PHOTOS with up to three thumbnails. Two files fill
     * thumbnail and thumbnail2 and leave thumbnail3 null; five files fill all three. One file
     * gives COMMUNITY_PHOTO with that file as thumbnail and rectangle image. Zero files or null
     * keep the defaults.
     */
    private fun createPhotoShareData(item: ItemCommunityDetail, share: ItemShare): Pair<ShareType, ItemShare> {
        return if (item.files != null) {
            val size = item.files.size
            if (size != 0 && size != 1) {
                share.thumbnail = item.files[0].url
                share.thumbnail2 = item.files[1].url
                share.thumbnail3 = if (item.files.size < 3) null else item.files[2].url
                share.rectangleImageUrl = item.files[0].url
                Pair(ShareType.COMMUNITY_PHOTOS, share)
            } else {
                if (item.files.isNotEmpty()) {
                    share.thumbnail = item.files[0].url
                    share.rectangleImageUrl = item.files[0].url
                }
                Pair(ShareType.COMMUNITY_PHOTO, share)
            }
        } else {
            Pair(ShareType.COMMUNITY_PHOTO, share)
        }
    }

    /**
     * Non-empty votes give COMMUNITY_PHOTOS, built from the first two vote images with the first
     * as the rectangle image. No votes keep the defaults as COMMUNITY_PHOTO.
     */
    private fun createVoteShareData(item: ItemCommunityDetail, share: ItemShare): Pair<ShareType, ItemShare> {
        return if (!item.votes.isNullOrEmpty()) {
            share.thumbnail = item.votes!![0].fileUrl
            share.thumbnail2 = item.votes!![1].fileUrl
            share.rectangleImageUrl = item.votes!![0].fileUrl
            Pair(ShareType.COMMUNITY_PHOTOS, share)
        } else {
            Pair(ShareType.COMMUNITY_PHOTO, share)
        }
    }

    /**
     * A null or empty url hides the preview box; Glide is still called with it. Images are
     * center-cropped with 10 dp rounded corners and fade in.
     */
    private fun showAttachedPhoto(url: String?) {
        binding.layoutCommentPhoto.root.visibility =
                if (!url.isNullOrEmpty()) View.VISIBLE else View.GONE
        Glide.with(binding.root.context)
                .load(url)
                .transform(CenterCrop(), RoundedCorners(dpToPx(10)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.layoutCommentPhoto.ivPhoto)
    }

    /**
     * On success the header closes. Edit mode ends without changing the count, while a new comment
     * adds one: a count of 3 becomes 4 and CommentCount(id, 4) is posted. For a top-level
     * registration while visible, the adapter is emptied before the reload so the list starts
     * fresh. LOADING shows the progress view and ERROR hides it with a failure toast.
     */
    private fun handleCommentRegisterResult(
            type: CommentStatusType,
            status: LoadState2
    ) {
        when (status) {
            LoadState2.SUCCESS -> {
                binding.nestedCommentContainer.visibility = View.GONE

                if (editingComment) {
                    editingComment = false
                    showToastResource(R.string.toastRegisterCommentSuccess)
                } else {
                    commentCount++
                    showToastResource(R.string.toastRegisterCommentSuccess)
                }
                updateCommentCount()

                activityViewModel.postEvent(
                        UiEvent.CommentEvent(
                                CommentCount(
                                        itemCommunityDetail.id,
                                        commentCount
                                )
                        )
                )

                binding.layoutComment.etComment.also {
                    it.text.clear()
                }

                commentViewModel.clearPhotos()

                if (type == CommentStatusType.REGISTER_COMMENT && isVisible) {
                    commentAdapter.submitData(lifecycle, PagingData.empty())
                }

                loadComments()
                binding.lvPost.hide()
            }

            LoadState2.LOADING -> binding.lvPost.show()

            LoadState2.ERROR -> {
                binding.lvPost.hide()
                showToastResource(R.string.toastRegisterCommentFail)
            }

            else -> {}
        }
    }

    /**
     * Only GetPhotosAction is handled. Its url shows or hides the comment photo preview.
     */
    private suspend fun collectPhotoEvents() {
        commentViewModel.actions.collect { event ->
            if (event is PhotoAttachFileViewModel.PhotoAttachAction.GetPhotosAction) {
                showAttachedPhoto(event.photoUrl)
            }
        }
    }

    /**
     * Sends each comment result to its handler by type. A successful delete lowers the counter,
     * shows it and reloads the comments.
     */
    private suspend fun collectCommentStatus() {
        commentViewModel.commentSharedFlow.collect { status: CommentStatus ->
            when (status.type) {
                CommentStatusType.DELETE_COMMENT -> {
                    handleStatus(
                            status.status,
                            requireContext(),
                            R.string.toastDeleteCommentFail
                    ) {
                        commentCount--
                        updateCommentCount()
                        loadComments()
                    }
                }
                CommentStatusType.BLOCK_POST_USER -> handlePostUserResult(status, true)
                CommentStatusType.REPORT_POST_USER -> handlePostUserResult(status, false)
                CommentStatusType.BLOCK_COMMENT_USER -> handleCommentUserResult(status, true)
                CommentStatusType.REPORT_COMMENT_USER -> handleCommentUserResult(status, false)
                CommentStatusType.REGISTER_COMMENT,
                CommentStatusType.REGISTER_NESTED_COMMENT -> handleCommentRegisterResult(status.type, status.status)
                else -> {}
            }
        }
    }

    /**
     * collectLatest cancels the handling of an action still in progress when a newer one arrives.
     * Reloading runs in order: GetCommunityAction replaces the post and asks for its event, and
     * then GetEventAction stores the event and rebinds everything.
     */
    private suspend fun collectCommunityEvents() {
        communityViewModel.getEventSharedFlow().collectLatest { event ->
            when (event) {
                is CommunityViewModel.Action.ErrorAction -> showNotFound()

                is CommunityViewModel.Action.ScrapCommunityAction -> {
                    // After a successful scrap, the click listener is rebound to the new state.
                    // When isScrap is true, the next tap requests false.
                    if (event.scrapCommunityStatus == LoadState2.SUCCESS) {
                        activityViewModel.postEvent(UiEvent.ScrapEvent(event.scrapInfo as ScrapInfo))
                        setScrapState(event.scrapInfo.isScrap)
                        setScrapSelected(event.scrapInfo.isScrap)
                    }
                }

                is CommunityViewModel.Action.DeleteCommunityAction -> {
                    when (event.deleteCommunityStatus) {
                        LoadState2.SUCCESS -> {
                            activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.FEED))
                            showToastResource(R.string.toastDeleteContent)
                            findNavController().navigateUp()
                        }
                        LoadState2.ERROR -> showToastResource(R.string.toastDeletePostFail)
                        else -> {}
                    }
                }

                is CommunityViewModel.Action.VoteImageAction -> {
                    communityDetailAdapter.updateVote(event.voteResponse)
                }

                is CommunityViewModel.Action.GetCommunityAction -> {
                    itemCommunityDetail = event.itemCommunityDetail
                    communityViewModel.loadEventDetail(itemCommunityDetail.eventId)
                }

                is CommunityViewModel.Action.GetEventAction -> {
                    updateEventItem(event.event)
                    bindPostData()
                }

                else -> {}
            }
        }
    }

    /**
     * Non-empty reply lists are inserted at the stored toggle position, and empty or null lists
     * are ignored. ErrorAction shows the report-failure toast.
     */
    private suspend fun collectCommentEvents() {
        commentViewModel.statusSharedFlow
                .collect { uiEvent ->
                    when (uiEvent) {
                        is CommentAction.GetNestedComment -> {
                            if (!uiEvent.nestedComments.isNullOrEmpty()) {
                                commentAdapter.notifyNestedChanged(
                                        uiEvent.nestedComments,
                                        nestedCommentPosition
                                )
                            }
                        }

                        is CommentAction.ErrorAction -> {
                            showToastResource(R.string.toastReportFail)
                        }

                        else -> {}
                    }
                }
    }

    /**
     * Every RefreshEvent on the activity bus expands the app bar back to offset 0.
     */
    private suspend fun collectMainEvents() {
        activityViewModel.eventBus().events()
                .filterIsInstance<UiEvent.RefreshEvent>()
                .collectLatest {
                    setAppBarOffset(0)
                }
    }
}
