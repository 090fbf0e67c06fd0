/*
 * Lets an influencer create a new live broadcast, or edit one passed in the arguments under
 * "liveInfo", and then acts on the server's answer. onCreate reads that live and sets create mode.
 * onViewCreated wires the form, starts three coroutine collectors and requests the categories and
 * the stream key state. When the category list arrives, the first category is selected and the
 * existing live's values are applied over it. The OK button gathers the form into createLive or
 * updateLive, and the view model's activityState then decides whether to navigate, show a dialog,
 * show a toast or dismiss.
 */
package com.welroza.mybeautip.domain.live.stream.influencer

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.category.BroadcastCategoryAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welroza.mybeautip.domain.community.comment.PhotoAttachFileViewModel
import com.welroza.mybeautip.domain.live.category.LiveCategoryViewModel
import com.welroza.mybeautip.domain.live.stream.LiveStreamFragment
import com.welroza.mybeautip.domain.live.stream.goods.LiveGoodsSheet
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.LiveCategoryAction
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.entity.BroadcastCategory
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.models.entity.LiveStreamKeyStateType
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.dpToPixels
import com.welroza.mybeautip.util.filterCharacters
import com.welroza.mybeautip.util.formatDateString
import com.welroza.mybeautip.util.formatPrice
import com.welroza.mybeautip.util.getImageUrisFromResult
import com.welroza.mybeautip.util.launchOnViewLifecycle
import com.welroza.mybeautip.util.navigateToLiveStream
import com.welroza.mybeautip.util.showToastResource
import address.search.KeyboardHeightPopup
import address.search.UiEvent
import address.search.MaxLengthInputFilter
import address.search.FeedContentType
import address.search.findHostNavController
import address.search.launchImagePicker
import address.search.setOnSingleClickListener
import app.binding.LiveInfoSettingBinding
import app.live.repository.HiltFragmentBaseB
import app.live.repository.LiveEndDialog
import app.live.repository.ReserveTimeDialog
import app.goods.GoodsAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * closeAction is invoked by the exit button before the END status update is sent, so the caller
 * can tear down its own screen first.
 */
class LiveInfoSettingFragment(
    val closeAction: () -> Unit
) : HiltFragmentBaseB() {

    lateinit var binding: LiveInfoSettingBinding
    private val infoViewModel: LiveInfoSettingViewModel by viewModels()
    private val categoryViewModel: LiveCategoryViewModel by viewModels()
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Read by the OK handler without a check, so it must be assigned first; that happens when the
     * category list arrives, when the live data is bound, or when a row is tapped.
     */
    lateinit var selectedCategory: BroadcastCategory
    /**
     * Stays null until a date is picked or bound from live.startedAt, and is passed to create or
     * update whichever start radio is checked.
     */
    var reserveDate: String? = null
    lateinit var liveCategoryAdapter: BroadcastCategoryAdapter
    lateinit var liveGoodsAdapter: GoodsAdapter
    /**
     * These flags hold the last state reported by each MaxLengthInputFilter, so an effect such as
     * the notice toast runs only when the state changes.
     */
    var isTitleOverflow = false
    var isNoticeOverflow = false
    var isCreateMode = true
        private set
    var live: Live? = null
        private set
    /**
     * Created in onCreate, shown in observeKeyboardHeight and closed in onDestroyView.
     */
    private lateinit var heightProvider: KeyboardHeightPopup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the same key used when handing a live to the reserved screen in
        // observeActivityState.
        live = arguments?.getParcelable("liveInfo")
        isCreateMode = live == null
        heightProvider = KeyboardHeightPopup(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LiveInfoSettingBinding.inflate(inflater, container, false)

        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        return binding.root
    }

    override fun onDestroyView() {
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        heightProvider.close()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resize is turned on only while the view exists; onCreateView and onDestroyView set
        // ADJUST_NOTHING around it.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        setupView(live)

        // Registered with viewLifecycleOwner, so it has to run here, after the view exists.
        initGoodsResultListener()

        observe()
        observeKeyboardHeight()

        categoryViewModel.fetchCategories(false)
        infoViewModel.fetchStreamKeyState()
    }

    private fun setupView(live: Live?) {
        initCategoryList()
        initGoodsList()
        initStartTypeRadio()
        initTitleInput()
        initNoticeInput()

        binding.thumbnailImageView.setOnClickListener { openGallery(it) }
        binding.thumbnailRemoveImageView.setOnClickListener { onRemoveThumbnail(it) }
        binding.reserveDateTextView.setOnClickListener { showReserveDatePicker(it) }
        binding.closeImageView.setOnClickListener { onCloseClick(it) }
        // The loading view shown here is hidden only by an Error, Ready or Started state, or by an
        // END Ended state, from observeActivityState.
        binding.okTextView.setOnSingleClickListener {
            binding.liveSettingLoadingView.show()

            val title = binding.liveTitleEditText.text.toString()
            val categoryId = selectedCategory.id
            val startNow = binding.startRadioButton.isChecked
            val notice = binding.liveNoticeEditText.text.toString()
            val goodsIds = liveGoodsAdapter.currentList.map { it.id }

            // A null live means create mode; only an update sends the screen and speaker choices,
            // which are shown only while the live is LIVE.
            if (live == null) {
                infoViewModel.createLive(title, categoryId, startNow, reserveDate, notice, goodsIds)
            } else {
                infoViewModel.updateLive(
                    live.id, title, categoryId, startNow, reserveDate, notice,
                    binding.screenUseRadioButton.isChecked,
                    binding.speakerUseRadioButton.isChecked,
                    goodsIds
                )
            }
        }
        // Acts only when editing. closeAction runs at once and the END status is sent 1000 ms
        // later; because the job is in the view lifecycle scope, it is cancelled if the view is
        // destroyed within that second.
        binding.liveExitTextView.setOnSingleClickListener {
            binding.liveSettingLoadingView.show()
            live?.let {
                closeAction.invoke()

                viewLifecycleOwner.lifecycleScope.launch {
                    delay(1000)
                    infoViewModel.updateStatus(it.id, LiveStatus.END)
                }
            }
        }
        binding.goodsRegisterTextView.setOnClickListener { openGoodsSelect(it) }
    }

    private fun initCategoryList() {
        // A tap stores the category and highlights it by id in the adapter.
        liveCategoryAdapter = BroadcastCategoryAdapter { category ->
            selectedCategory = category
            liveCategoryAdapter.selectCategory(selectedCategory.id)
        }

        binding.categoryRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.categoryRecyclerView.adapter = liveCategoryAdapter
    }

    private fun initGoodsList() {
        liveGoodsAdapter = GoodsAdapter { }

        binding.liveGoodsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.liveGoodsRecyclerView.adapter = liveGoodsAdapter
    }

    private fun initStartTypeRadio() {
        // Any checked id other than acrb_start counts as reserve. Switching to start now clears
        // the date text, so switching back to reserve disables OK until a date is picked again.
        binding.dateRadioGroup.setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                R.id.acrb_start -> {
                    binding.okTextView.text = getString(R.string.liveStartNow)
                    binding.liveReserveGroup.visibility = View.GONE
                    binding.reserveDateTextView.text = ""
                }
                else -> {
                    // In edit mode the OK label keeps the modify text set by bindLiveData.
                    if (isCreateMode) {
                        binding.okTextView.text = getString(R.string.liveReserve)
                    }
                    binding.liveReserveGroup.visibility = View.VISIBLE
                }
            }

            updateSubmitEnabled()
        }
    }

    private fun initGoodsResultListener() {
        childFragmentManager.setFragmentResultListener(
            "live_goods",
            viewLifecycleOwner
        ) { _, bundle ->
            val bundleGoods = bundle.getParcelableArrayList<Goods>("live_goods")
            // A null list shows the empty label, and submitList(null) clears the adapter.
            updateGoodsEmpty(bundleGoods)
            liveGoodsAdapter.submitList(bundleGoods) {
                // Posted so the scroll happens after the new goods rows are laid out, since the
                // diff has already been committed when this callback runs.
                binding.liveInfoScrollView.post { binding.liveInfoScrollView.fullScroll(View.FOCUS_DOWN) }
            }
        }
    }

    private fun initNoticeInput() {
        limitNoticeLength()
        // Notice input is capped at 100 characters. The callback reports whether input went over,
        // and the toast fires only when that changes to true.
        binding.liveNoticeEditText.filters = arrayOf(MaxLengthInputFilter(100) { filterOverChars ->
            if (isNoticeOverflow != filterOverChars) {
                isNoticeOverflow = filterOverChars
                if (isNoticeOverflow) {
                    showToastResource(R.string.toastOverTexts)
                }
            }
        })
    }

    private fun limitNoticeLength() {
        binding.liveNoticeEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the filterCharacters length formatted by formatPrice; blank
                // text shows the zero string.
                if (binding.liveNoticeEditText.isFocusable && s.toString().isNotBlank()) {
                    val length = s.toString().filterCharacters().length
                    binding.noticeCountTextView.text = getString(R.string.categoryContentCounting, length.formatPrice())
                } else {
                    binding.noticeCountTextView.setText(R.string.zero)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun initTitleInput() {
        limitTitleLength()

        // Title input is capped at 25 characters and only the flag is tracked, with no toast.
        binding.liveTitleEditText.filters = arrayOf(MaxLengthInputFilter(25) { filterOverChars ->
            if (isTitleOverflow != filterOverChars) {
                isTitleOverflow = filterOverChars
            }
        })
    }

    private fun limitTitleLength() {
        binding.liveTitleEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The title is part of the submit rule, so it is checked again on every edit.
                updateSubmitEnabled()
                if (binding.liveTitleEditText.isFocusable && s.toString().isNotBlank()) {
                    val length = s.toString().filterCharacters().length
                    binding.titleCountTextView.text = getString(R.string.categoryContentCounting, length.formatPrice())
                } else {
                    binding.titleCountTextView.setText(R.string.zero)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it starts, as registerForActivityResult requires.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getImageUrisFromResult(result).apply {
                    // Only the first returned URI is used, and it is marked UPLOAD.
                    infoViewModel.addPhotoUrl(this.first(), MultipartItemOperation.UPLOAD)
                }
            }
        }

    private fun openGallery(view: View) {
        launchImagePicker(activityResultLauncher)
    }

    private fun onRemoveThumbnail(view: View) {
        infoViewModel.clearPhotos()
    }

    private fun showReserveDatePicker(view: View) {
        val liveReservedDialog = ReserveTimeDialog { date ->
            reserveDate = date
            // The picked date is shown with Korean year, month and day labels; a null date gives
            // null text.
            val dateText = date?.let { it.formatDateString(outputFormat = "yyyy년 MM월 dd일 aa hh:mm") }
            binding.reserveDateTextView.text = dateText
            if (isCreateMode) {
                // In create mode the button reads the formatted date followed by a space and the
                // reserve label.
                binding.okTextView.text = dateText + " ${getString(R.string.liveReserve)}"
            }

            updateSubmitEnabled()
        }
        liveReservedDialog.show(childFragmentManager, ReserveTimeDialog::class.toString())
    }

    private fun onCloseClick(view: View) = dismiss()

    private fun openGoodsSelect(view: View) {
        // The current goods are copied into an ArrayList so they can go into the bundle, together
        // with a live id.
        val bottomSheet = LiveGoodsSheet().apply {
            arguments = bundleOf("liveId" to liveId,
                "live_goods" to ArrayList(liveGoodsAdapter.currentList)
            )
        }
        bottomSheet.show(childFragmentManager, LiveGoodsSheet::class.toString())
    }

    /**
     * Runs only from loadCategories, after the category list is submitted, so this live's category
     * replaces the default first one. Checking the reserve radio runs the radio listener; because
     * create mode is off there, the modify label set just before is kept. While the live is LIVE,
     * the exit button and the screen and speaker options are shown, and the thumbnail and date
     * sections are hidden.
     */
    private fun bindLiveData() {
        live?.let {
            binding.liveTitleEditText.setText(it.title)
            binding.liveNoticeEditText.setText(it.notice)
            // The existing thumbnail is added as NONE, while images picked in the gallery are
            // added as UPLOAD.
            infoViewModel.addPhotoUrl(it.thumbnailUrl, MultipartItemOperation.NONE)
            selectedCategory = it.category
            reserveDate = it.startedAt

            liveCategoryAdapter.selectCategory(it.category.id)

            binding.screenNotUseRadioButton.isChecked = !it.isScreenShow
            binding.screenUseRadioButton.isChecked = it.isScreenShow

            binding.speakerNotUseRadioButton.isChecked = !it.isSoundOn
            binding.speakerUseRadioButton.isChecked = it.isSoundOn

            binding.okTextView.text = getString(R.string.liveModify)
            binding.liveCategoryTextView.text = getString(R.string.liveSetting)
            binding.liveExitTextView.visibility = if (it.status == LiveStatus.LIVE) View.VISIBLE else View.GONE
            binding.screenSpeakerLayout.visibility = if (it.status == LiveStatus.LIVE) View.VISIBLE else View.GONE
            binding.liveThumbnailLayout.visibility = if (it.status != LiveStatus.LIVE) View.VISIBLE else View.GONE
            binding.liveDateSettingLayout.visibility = if (it.status != LiveStatus.LIVE) View.VISIBLE else View.GONE
            binding.reserveRadioButton.isChecked = true
            binding.reserveDateTextView.text = it.startedAt.formatDateString(outputFormat = "yyyy년 MM월 dd일 aa hh:mm")

            updateGoodsEmpty(it.goodsList)
            liveGoodsAdapter.submitList(it.goodsList)
        }
    }

    private fun updateGoodsEmpty(goodsList: List<Goods>?) {
        binding.liveGoodsEmptyTextView.visibility = if (goodsList.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // Scrolls the focused input's counter above the OK button when the keyboard opens
    private fun observeKeyboardHeight() {
        heightProvider.show(object : KeyboardHeightPopup.KeyboardHeightListener {
            override fun onKeyboardHeightChanged(height: Int) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // The 100 ms delay lets the layout settle after the resize before the
                    // positions are measured.
                    delay(100)
                    // A height of 0 means the keyboard is closed, so nothing scrolls.
                    if (height != 0) {
                        // Example: OK top at 1500 px and 25 dp equal to 75 px give a target of
                        // 1425; a counter bottom at 1500 scrolls by 75 px.
                        val targetRect = binding.okTextView.getViewRect().top - dpToPixels(25)
                        // The notice counter is used whenever the title is not focused.
                        val inputRect = if (binding.liveTitleEditText.isFocused) {
                            binding.titleCountTextView.getViewRect().bottom
                        } else {
                            binding.noticeCountTextView.getViewRect().bottom
                        }

                        if (inputRect > targetRect) {
                            binding.liveInfoScrollView.smoothScrollBy(0, inputRect - targetRect)
                        }
                    }
                }
            }
        })
    }

    /**
     * Each category list resets the selection to the first entry and then binds the live data
     * again; an error shows a toast and dismisses.
     */
    private suspend fun loadCategories() {
        categoryViewModel.state.collect { action ->
            when (action) {
                is LiveCategoryAction.GetCategoryAction -> {
                    val liveCategoryList = action.liveCategoryList
                    liveCategoryAdapter.submitList(liveCategoryList)
                    selectedCategory = liveCategoryList[0]
                    liveCategoryAdapter.selectCategory(liveCategoryList[0].id)

                    bindLiveData()
                }
                is LiveCategoryAction.ErrorAction -> {
                    showToastResource(R.string.toastNetworkError)
                    dismiss()
                }
                else -> {}
            }
        }
    }

    private suspend fun observePhotoAttach() {
        // Only GetPhotosAction is handled, to refresh the thumbnail.
        infoViewModel.actions.collect { action ->
            when (action) {
                is PhotoAttachFileViewModel.PhotoAttachAction.GetPhotosAction -> showThumbnail(action.photoUrl)
                else -> {}
            }
        }
    }

    private suspend fun observeActivityState() {
        // collectLatest drops the handling of an older state when a newer one arrives.
        infoViewModel.activityState.collectLatest {
            when (it) {
                is LiveActivityState.Error -> {
                    binding.liveSettingLoadingView.hide()

                    // Error codes are compared in lower case; an unknown or null code shows the
                    // network error toast.
                    when (it.errorResponse.error?.lowercase()) {
                        "access_denied" -> {
                            showToastResource(R.string.livePermissionUnAvailable)
                            // setFragmentResult posts this to the parent fragment manager, so the
                            // host learns that permission was denied before this screen closes.
                            setFragmentResult("live_permission_denied", bundleOf("live_permission_denied" to true))
                            dismiss()
                        }
                        "already_live" ->  showToastResource(R.string.alreadyLive)
                        "already_ready" ->  showToastResource(R.string.alreadyReady)
                        "already_scheduled" ->  showToastResource(R.string.liveReserveUnavailable)
                        else -> showToastResource(R.string.toastNetworkError)
                    }
                }
                is LiveActivityState.Ended -> {
                    // Only an END status acts. The feed is refreshed and LiveEndDialog gets this
                    // live's id, and this screen stays open.
                    if (it.live.status == LiveStatus.END) {
                        binding.liveSettingLoadingView.hide()
                        activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.LIVE))

                        val bundle = bundleOf("liveId" to live?.id)
                        LiveEndDialog()
                            .apply { arguments = bundle }
                            .let { dialog -> dialog.show(childFragmentManager, dialog.tag) }
                    }
                }
                is LiveActivityState.Ready -> {
                    binding.liveSettingLoadingView.hide()
                    activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.LIVE))
                    if (it.live.status == LiveStatus.READY) {
                        // When already inside LiveStreamFragment, this screen just closes instead
                        // of opening the stream again.
                        if (parentFragment !is LiveStreamFragment) {
                            navigateToLiveStream(it.live.id)
                        }
                    }
                    dismiss()
                }
                is LiveActivityState.Started -> {
                    binding.liveSettingLoadingView.hide()
                    activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.LIVE))
                    // A READY live opens the stream; any other status opens the reserved screen
                    // with the live under "liveInfo".
                    if (it.live.status == LiveStatus.READY) {
                        navigateToLiveStream(it.live.id)
                   } else {
                        val bundle = bundleOf("liveInfo" to it.live)
                        findHostNavController().navigate(R.id.action_global_liveReservedFragment, bundle)
                   }
                    dismiss()
                }
                is LiveActivityState.KeyState -> {
                    // Any key state other than INACTIVE disables start now, and in create mode
                    // reserve is checked for the user.
                    if (it.streamKey.state != LiveStreamKeyStateType.INACTIVE) {
                        binding.startRadioButton.isEnabled = false
                        if (isCreateMode) {
                            binding.reserveRadioButton.isChecked = true
                        }
                    }
                }
                else -> {}
            }
        }
    }


    /**
     * OK is enabled only when the title is not blank and a thumbnail is shown, meaning the add
     * label is hidden, and, under reserve, a date text is set. Example: title "abc", a thumbnail
     * set, reserve checked and no date gives a disabled button.
     */
    private fun updateSubmitEnabled() {
        if (binding.liveTitleEditText.text.toString().isNotBlank() && binding.thumbnailAddTextView.visibility != View.VISIBLE) {
            binding.okTextView.isEnabled = true

            if (binding.reserveRadioButton.isChecked) {
                if (binding.reserveDateTextView.text.isNullOrEmpty()) {
                    binding.okTextView.isEnabled = false
                }
            }
        } else {
            binding.okTextView.isEnabled = false
        }
    }

    private fun showThumbnail(photoUrl: String?) {
        // A null or empty URL shows the add label and hides the remove icon; Glide is still
        // called, with that null URL.
        val isEmpty = photoUrl.isNullOrEmpty()

        binding.thumbnailAddTextView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.thumbnailRemoveImageView.visibility = if (isEmpty) View.GONE else View.VISIBLE

        Glide.with(binding.root.context)
            .load(photoUrl)
            .transform(CenterCrop(), RoundedCorners(dpToPixels(10)))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.thumbnailImageView)

        // Thumbnail visibility feeds the submit rule, so it is checked again.
        updateSubmitEnabled()
    }

    /**
     * Gives the view's screen bounds from getLocationOnScreen plus its measured width and height.
     */
    fun View.getViewRect(): Rect {
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        return Rect(x, y, x + this.measuredWidth, y + this.measuredHeight)
    }

    private fun observe() {
        // Each collector runs in its own child coroutine, because each collect suspends for as
        // long as its flow is collected.
        launchOnViewLifecycle {
            launch {  loadCategories() }
            launch { observePhotoAttach() }
            launch { observeActivityState() }
        }
    }

}
