/*
 * Drives a screen for writing or editing a community post. Arguments read in onCreate supply the
 * category, an optional event and an optional existing post, and the category decides whether a
 * blind title field, a two-image vote section or a plain photo strip is shown. Picked images go
 * through photoLauncher or voteImageLauncher to the screen-scoped CommunityViewModel. That view
 * model answers with validation effects and photo lists, which observeActionEffects routes to
 * toasts, the photo adapter or the vote image views. Text watchers keep two availability flags and
 * the submit state current, and the submit click hands the post to the activity-scoped
 * MainActivityViewModel before navigating up.
 */
package com.welroza.mybeautip.domain.community.post

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.domain.community.CommunityViewModel
import com.welroza.mybeautip.domain.community.CommunityViewModel.ValidationEffect
import com.welroza.mybeautip.domain.community.mapAttachedFilesCoroutine
import com.welroza.mybeautip.domain.community.main.CommunityCategoryType
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.CommonDialogParams
import com.welroza.mybeautip.models.dto.ItemCommunityDetail
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.createThemeWrapper
import com.welroza.mybeautip.util.filterCharacters
import com.welroza.mybeautip.util.formatPrice
import com.welroza.mybeautip.util.getImageUrisFromResult
import com.welroza.mybeautip.util.hideKeyboard
import com.welroza.mybeautip.util.isBlindCategory
import com.welroza.mybeautip.util.isVoteCategory
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showPhotoSizeError
import com.welroza.mybeautip.util.showToastResource
import address.search.LoadState2 as LoadState
import address.search.MaxLengthInputFilter
import common.launchImagePicker
import common.launchPicker
import app.binding.CommunityPostBinding
import app.dialog.CommonDialog
import app.oblerex.MultipartAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import jp.wasabeef.glide.transformations.MaskTransformation as MaskTransform

class CommunityPostFragment : CommunityPostFragmentBase() {

    lateinit var binding: CommunityPostBinding
    /**
     * True once the filtered body text in titleEdit is longer than four characters; it starts
     * false, so an untouched body blocks submission.
     */
    private var isContentAvailable = false
    /**
     * True while the filtered text in contentEdit is longer than four characters. Only blind
     * categories attach the watcher that changes it, so for every other category it stays true and
     * the title check always passes.
     */
    private var isTitleAvailable = true
    private val viewModel by viewModels<CommunityViewModel>()
    private val mainViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Derived from the category in readArguments; it turns on the two-image vote section and the
     * vote-specific handling of picked images.
     */
    private var isVote = false
    lateinit var communityCategory: CommunityCategory

    /**
     * Holds the existing post when editing. applyPendingDetail clears it after binding, while
     * isModifyPost and isExistFiles keep the facts taken from it.
     */
    private var postDetail: ItemCommunityDetail? = null
    private var isModifyPost: Boolean = false
    /**
     * True when the edited post already has attached files; together with isModifyPost it sends
     * picked items to the photo adapter instead of the vote image views.
     */
    private var isExistFiles: Boolean = false
    /**
     * Records which vote slot was tapped last, so the result of voteImageLauncher reaches the view
     * model with isLeft for that side.
     */
    private var checkLeft = true
    /**
     * Optional event, read with a safe cast so a missing argument leaves it null; its title fills
     * the read-only field for DRIP categories and its id goes with a new post.
     */
    private var event: Event? = null

    /**
     * Created in setupPhotoAdapter; bindCategory and handlePickResult use it, so they may run only
     * after initViews.
     */
    private lateinit var photoAdapter: MultipartAdapter

    private fun showExitConfirmDialog() {
        val dialog = CommonDialog(
            params = CommonDialogParams(
                requireContext(),
                getString(R.string.alerts),
                getString(R.string.notSavePostContent),
                getString(R.string.yes),
                getString(R.string.no)
            )
        )
        // Confirming navigates up and drops whatever was typed; nothing is saved.
        dialog.setOkAction {
            dismiss()
        }
        dialog.show()
    }

    /**
     * Enables the submit controls only when contentEdit and titleEdit both hold non-blank text.
     * For a vote category with the checkbox ticked, both vote image tags must also be non-empty.
     * For example, with both texts filled, the box ticked and only the left image chosen, the
     * right tag is "" and both controls stay disabled.
     */
    private fun updateSubmitButtonState() {
        val hasTitle     = binding.contentEdit.text.isNotBlank()
        val hasContent   = binding.titleEdit.text?.isNotBlank() == true
        // An unticked checkbox, or a category that is not a vote category, skips the image
        // requirement entirely.
        val needsImages  = isVote && binding.voteBinding.checkBox.isChecked
        // both vote images must be chosen once the vote option is checked
        val shouldEnable = hasTitle && hasContent && (!needsImages ||
                listOf(
                    binding.voteBinding.voteContent.ivLeft.tag.toString(),
                    binding.voteBinding.voteContent.ivRight.tag.toString()
                ).none { it.isEmpty() })

        // bindDetail relabels categoryText in edit mode, and titleDivider carries the submit click
        // listener, so both follow the same state.
        binding.categoryText.isEnabled = shouldEnable
        binding.titleDivider.isClickable = shouldEnable
    }

    /** ─────────────────────────────────────────────
     * 1) 프래그먼트 생명주기 & 초기화
     * ───────────────────────────────────────────── */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // communityCategory must be set here because onCreateView reads it to theme the inflater;
        // the non-null cast throws if the category argument is absent.
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater is cloned with a theme wrapper built from the category, so the inflated
        // layout takes that category's theme.
        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(this.createThemeWrapper(communityCategory)),
            R.layout.fragment_community_post,
            container,
            false
        )
        binding.fragment = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The soft input mode belongs to the activity window, so it is reset when this view goes
        // away rather than leaving ADJUST_RESIZE for the next screen.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen stops, for example while an image picker activity
        // is in front.
        hideKeyboard (binding.titleEdit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors start before anything calls processItems. initViews must come before
        // applyPendingDetail because binding an existing post touches photoAdapter.
        observe()
        initViews()
        applyPendingDetail()

        // ADJUST_RESIZE lets the layout shrink above the keyboard while typing; onDestroyView
        // resets it.
        requireActivity().window.also { win ->
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as the Activity Result API requires. Only RESULT_OK results are forwarded; cancelling the
     * picker changes nothing.
     */
    private val voteImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uriList = result.getImageUrisFromResult()
                // checkLeft was set by the vote image click just before launching, so the picked
                // image goes to that side.
                viewModel.processItems(uriList, MultipartItemOperation.UPLOAD, isVote, isLeft = checkLeft)
            }
        }

    /**
     * Handles the general photo picker; its items are uploaded without the vote flag.
     */
    private val photoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val newFiles = result.getImageUrisFromResult()
                viewModel.processItems(newFiles, MultipartItemOperation.UPLOAD)
            }
        }

    private fun readArguments() {
        postDetail = arguments?.getParcelable("communityPostModify")
        communityCategory = arguments?.getParcelable<CommunityCategory>("communityCategory") as CommunityCategory
        event = arguments?.getParcelable<Event>("eventItem") as? Event
        isVote = communityCategory.isVoteCategory()
        isModifyPost = postDetail != null
        // isNullOrEmpty treats a missing list and an empty list alike, so isExistFiles is true
        // only when at least one file is attached.
        isExistFiles = !(postDetail?.files.isNullOrEmpty())
    }

    private fun setupPhotoAdapter() {
        // Each item's remove action removes it by url with isVoteUpload false.
        photoAdapter = MultipartAdapter { t -> removePhoto(t) }
        binding.imageList.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = photoAdapter
        }
    }

    private fun initViews() {
        setupBackPress()
        // Reads the post argument again rather than postDetail, so the submit listener keeps the
        // original post even after applyPendingDetail clears the field.
        setupSubmitButton(arguments?.getParcelable("communityPostModify"))
        setupPhotoButton()
        setupPhotoAdapter()
        setupReplyInput()
    }

    private fun showValidationError(error: LoadState) {
        // Only the ERROR state shows a toast, and any other load state is ignored; the two video
        // checks below follow the same pattern.
        when (error) {
            LoadState.ERROR -> {
                showToastResource(R.string.toastSelectFivePhotosFail)
            }
            else -> {}
        }
    }

    private fun updateCloseButton() {
        val contentVote = binding.voteBinding.voteContent
        // When editing, once both slots carry an image, neither close button is shown. Otherwise
        // each slot's close button appears only while that slot's tag is non-empty, so a new post
        // with just the left image shows only the left close button.
        if (isModifyPost && contentVote.ivLeft.tag != "" && contentVote.ivRight.tag != "") {
            contentVote.ivCloseLeft.visibility = View.GONE
            contentVote.ivCloseRight.visibility = View.GONE
        } else {
            contentVote.ivCloseLeft.visibility = if (contentVote.ivLeft.tag != "") View.VISIBLE else View.GONE
            contentVote.ivCloseRight.visibility = if (contentVote.ivRight.tag != "") View.VISIBLE else View.GONE
        }
    }

    private fun showValidationVideoCountError(error: LoadState) {
        when (error) {
            LoadState.ERROR -> {
                showToastResource(R.string.overVideoCount)
            }

            else -> {}
        }
    }

    private fun showValidationVideoError(error: LoadState) {
        when (error) {
            LoadState.ERROR -> {
                showToastResource(R.string.overVideoDuration)
            }

            else -> {}
        }
    }

    private fun setupReplyInput() {
        // Caps the body at 2000 characters through MaxLengthInputFilter, whose callback forwards
        // its message to viewModel.setRefreshing.
        binding.setupReplyFilter()
        binding.titleEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButtonState()
                // The counter shows the length after filterCharacters, formatted with formatPrice;
                // blank text resets it to the zero string.
                if (binding.titleEdit.isFocusable && s.toString().isNotBlank()) {
                    val filteredInputText = s.toString().filterCharacters()
                    binding.contentLengthText.text = getString(
                        R.string.categoryContentCounting,
                        filteredInputText.length.formatPrice()
                    )
                } else {
                    binding.contentLengthText.setText(R.string.zero)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                val filteredInputText = binding.titleEdit.text.toString().filterCharacters()
                val length = filteredInputText.length
                // Five or more filtered characters make the body acceptable, so "hello" passes and
                // "hi" does not.
                if (length <= 4) {
                    isContentAvailable = false
                } else {
                    isContentAvailable = true
                }
            }
        })
    }

    private fun bindDetail(detail: ItemCommunityDetail?) {
        // 1) 카테고리 타입별 UI 세팅
        bindCategory(detail)

        // 2) “수정하기” 모드일 때만 내용 채우기
        detail?.let {
            val votes = it.votes
            // Vote posts carry their images as votes, whose file URLs are handed over with
            // operation NONE and the vote flag; other posts map their attached files instead.
            if (!votes.isNullOrEmpty()) {
                val fileUrls = votes.map { vote -> vote.fileUrl }
                viewModel.processItems(fileUrls, MultipartItemOperation.NONE, isVote)
            } else if (it.files?.isNotEmpty() ?: false) {
                it.files.mapAttachedFilesCoroutine(viewModel)
            }

            // In edit mode the submit label switches to the modify text, and the body and counter
            // are pre-filled; a null body counts as zero characters.
            binding.categoryText.setText(R.string.modify)
            binding.titleEdit.setText(it.contents)
            // 글자 수 세팅
            binding.contentLengthText.text = getString(
                R.string.categoryContentCounting,
                (it.contents ?: "").filterCharacters().length.toString()
            )
        }
    }

    private fun handlePickResult(newFiles: List<MultipartItem>) {
        // In a vote category, a new post or an edited post without attached files shows the items
        // in the two vote slots and refreshes the close buttons and submit state. An edited vote
        // post with files, and any category that is not a vote category, shows them in the photo
        // adapter.
        if (isVote) {
            when {
                !isModifyPost -> {
                    bindVoteImages(newFiles.map { it.url })
                    updateCloseButton()
                    updateSubmitButtonState()
                }
                !isExistFiles -> {
                    bindVoteImages(newFiles.map { it.url })
                    updateCloseButton()
                    updateSubmitButtonState()
                }
                else -> photoAdapter.submitList(newFiles)
            }
        } else photoAdapter.submitList(newFiles)
    }

    /**
     * Precondition: photos needs at least two entries, index 0 for the left slot and 1 for the
     * right, or the indexing throws.
     */
    private fun bindVoteImages(photos: List<String?>) {
        fun loadImage(path: String?, ivImage: ImageView, tvCamera: View) {
            Glide.with(binding.root.context).load(path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(CenterCrop(), MaskTransform(R.drawable.background_community_vote))
                    )
                )
                .error(R.drawable.background_community_vote).into(ivImage)
            // The path is kept in the view's tag; updateSubmitButtonState, updateCloseButton and
            // the close buttons all read the slot's image from there.
            ivImage.tag = path
            // A blank path, such as the empty entries sent when the checkbox is toggled, shows the
            // camera hint again.
            tvCamera.visibility = if (ivImage.tag.toString().isBlank()) View.VISIBLE else View.GONE

        }
        val contentVote = binding.voteBinding.voteContent
        loadImage(photos[0], contentVote.ivLeft, contentVote.ivLeftCamera)
        loadImage(photos[1], contentVote.ivRight, contentVote.ivRightCamera)
    }

    private fun bindCategory(detail: ItemCommunityDetail?) {
        // The category type decides what contentEdit holds: an editable title for BLIND, the event
        // title for DRIP and the category title otherwise, the last two read-only.
        binding.titleEdit.hint = communityCategory.hint

        when (communityCategory.type) {
            CommunityCategoryType.BLIND -> binding.bindTitle(detail)

            CommunityCategoryType.DRIP ->
                binding.contentEdit.run {
                    isEnabled = false //non-editable
                    setText(event?.title)
                }

            else ->
                binding.contentEdit.run {
                    isEnabled = false //non-editable
                    setText(communityCategory.title)
                }
        }

        if (isVote) {
            // Editing a vote post that already has files shows the vote group without the dim
            // overlay, hides the photo picker group and removes the adapter's close buttons, so
            // existing images cannot be removed.
            if (isModifyPost && isExistFiles) {
                binding.voteGroup.visibility = View.VISIBLE
                binding.voteBinding.voteContent.dimPhotoVote.visibility = View.GONE
                binding.imageGroup.visibility = View.GONE
                photoAdapter.hideCloseButtons()
            } else {
                binding.bindVoteContent()
            }
        }
    }

    private fun CommunityPostBinding.bindTitle(detail: ItemCommunityDetail?) {
        setupTitleWatcher()
        detail?.let { contentEdit.setText(it.title) }
        contentLayout.visibility = View.VISIBLE
        setupTermsClick()
    }

    private fun CommunityPostBinding.bindVoteContent() {
        voteBinding.root.visibility = View.VISIBLE
        imageGroup.visibility = View.GONE
        imageList.visibility = View.GONE

        updateCloseButton()

        val vote = voteBinding
        // An existing post with exactly two votes locks the vote section. The checkbox is ticked
        // but invisible, the dim overlay covers the images, and no click listeners are set, so the
        // images cannot be changed.
        if (postDetail?.votes?.size == 2) {
            voteGroup.visibility = View.GONE
            vote.voteContent.dimPhotoVote.visibility = View.VISIBLE
            vote.checkBox.apply {
                visibility = View.INVISIBLE
                isChecked = true
            }
            vote.voteContent.root.visibility = if (vote.checkBox.isChecked) View.VISIBLE else View.GONE
            vote.voteNoticeIcon.visibility = if (vote.checkBox.isChecked) View.VISIBLE else View.GONE
            vote.voteNoticeText.visibility = if (!vote.checkBox.isChecked) View.GONE else View.VISIBLE
        } else {
            // Toggling the checkbox shows or hides the vote content and notice, resets both slots
            // by passing two empty entries to the view model, and re-checks the submit state.
            vote.checkBox.setOnClickListener {
                vote.voteContent.root.visibility = if (vote.checkBox.isChecked) View.VISIBLE else View.GONE
                vote.voteNoticeIcon.visibility = if (vote.checkBox.isChecked) View.VISIBLE else View.GONE
                vote.voteNoticeText.visibility = if (vote.checkBox.isChecked) View.VISIBLE else View.GONE
                viewModel.processItems(List(2) { "" }, MultipartItemOperation.NONE, true)
                updateSubmitButtonState()
            }

            val contentVote = vote.voteContent
            // Each slot stores its side in checkLeft before opening the single-image picker,
            // because the launcher callback has no other way to know which slot was tapped.
            contentVote.ivLeft.setOnClickListener {
                checkLeft = true
                launchImagePicker(voteImageLauncher, false)
            }
            contentVote.ivRight.setOnClickListener {
                checkLeft = false
                launchImagePicker(voteImageLauncher, false)
            }
            // Close buttons remove by the slot's tag and pass the vote flag to the view model.
            contentVote.ivCloseLeft.setOnClickListener { removePhoto(contentVote.ivLeft.tag.toString(), isVote) }
            contentVote.ivCloseRight.setOnClickListener { removePhoto(contentVote.ivRight.tag.toString(), isVote) }
        }
    }

    private fun setupTitleWatcher() {
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButtonState()
            }

            override fun afterTextChanged(s: Editable?) {
                val filteredInputText = binding.contentEdit.text.toString().filterCharacters()
                val length = filteredInputText.length
                // Same rule as the body: more than four filtered characters, so a five-character
                // title passes.
                isTitleAvailable = if (length <= 4) {
                    false
                } else {
                    true
                }
            }
        })
    }

    private fun CommunityPostBinding.setupTermsClick() {
        contentLayout.setOnClickListener {
        }
    }

    private fun CommunityPostBinding.setupReplyFilter() {
        titleEdit.filters = arrayOf(MaxLengthInputFilter(2000) { message ->
            viewModel.setRefreshing(message)
        })
    }

    private fun setupSubmitButton(detail: ItemCommunityDetail?) {
        // The title is checked before the body, so when both are too short only the title toast
        // appears. The title is sent only for blind categories and is null otherwise.
        binding.titleDivider.setOnClickListener {
            binding.run {
                val content = titleEdit.text.toString()
                val title = if (communityCategory.isBlindCategory()) contentEdit.text.toString() else null

                if (isTitleAvailable) {
                    if (isContentAvailable) {
                        // The post goes to the activity's uploader (the feed post's path), so the
                        // screen can close while it uploads.
                        if (detail != null) {
                            // With a detail, the post is updated by its id; otherwise a new post
                            // is registered under the category id and the event id, which may be
                            // null. Both calls send the current multipart items and the activity's
                            // upload callback.
                            binding.loadingView.show()
                            mainViewModel.updateCommunity(detail.id, title, content, viewModel.getMultipartItems(), mainViewModel.getUploadCallback())
                        } else {
                            binding.loadingView.show()
                            mainViewModel.registerCommunity(communityCategory.id, event?.id, title, content, viewModel.getMultipartItems(), mainViewModel.getUploadCallback())
                        }
                        // Navigates up right after the hand-off, without waiting for the upload to
                        // finish.
                        dismiss()
                    } else {
                        showToastResource(R.string.toastEnoughContent)
                    }
                } else {
                    showToastResource(R.string.toastEnoughTitle)
                }
            }
        }
    }


    private fun setupPhotoButton() {
        binding.closeImage.setOnClickListener {
            launchPicker(photoLauncher)
        }
    }

    private fun setupBackPress() {
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. While
        // enabled, it catches every back press and shows the exit dialog instead of leaving
        // directly.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    btnBack()
                }
            })
    }

    private fun observe() {
        observeActionEffects()
        // Runs the over-text collector in a child coroutine, so more collectors can be launched
        // beside it.
        launchOnViewLifecycleOrDefault {
            launch { observeOverText() }
        }
    }

    private suspend fun observeOverText() {
        // Shows a toast for each true status and ignores false values.
        viewModel.getObservableStatus().collectLatest { isOver ->
            if (isOver) showToastResource(R.string.toastOverTexts)
        }
    }

    /** barButton listener */
    fun btnBack() {
        showExitConfirmDialog()
    }

    private fun removePhoto(url: String, isVoteUpload: Boolean = false) {
        // Adapter removals use the default false flag, while the vote close buttons pass true.
        viewModel.removeItemByUrl(url, isVoteUpload)
    }

    fun dismiss() {
        // Goes one step up the navigation graph from this screen.
        findNavController().navigateUp()
    }

    private fun applyPendingDetail() {
        launchOnViewLifecycleOrDefault {
            // Any later run of this block sees null, so it only sets up the category UI and does
            // not refill fields from the post.
            bindDetail(postDetail)
            // 한 번만 반영하도록 postDetail을 비워 줍니다.
            postDetail = null
        }
    }

    // ViewModel의 ActionStateFlow를 수집합니다.
    private fun observeActionEffects() {
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and starts again with each new view. Each effect type goes to its toast helper, and
        // GetPhotosAction goes to handlePickResult.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getActionSharedFlow()
                .collect { effect ->
                    when (effect) {
                        is ValidationEffect.CheckFileCount ->
                            showValidationError(effect.overFileCount)
                        is ValidationEffect.CheckVideoCount ->
                            showValidationVideoCountError(effect.overVideoCount)
                        is ValidationEffect.CheckVideoDuration ->
                            showValidationVideoError(effect.overVideoDuration)
                        is ValidationEffect.CheckPhotoSize ->
                            showPhotoSizeError(effect.overPhotoSize)
                        is ValidationEffect.GetPhotosAction -> handlePickResult(effect.multipartItems)
                    }
                }
        }
    }

}
