/*
 * Shows a video's comment thread in a bottom sheet whose Compose content holds a comment list and
 * a bottom input bar. The bar's gallery, camera and goods buttons are routed to result launchers
 * and dialogs registered on this fragment. The comment view model owns the bottom bar mode and the
 * keyboard height: the keyboard-height popup writes them, while the Back key and the sheet height
 * read them. A camera photo is written to a temp file whose Uri survives recreation, then cropped
 * to a square before it is added to the form; gallery picks are added without cropping. Register,
 * delete, block and report outcomes arrive as one status stream, collected per view, which updates
 * the parent fragment's comment count, shows toasts, and either reloads page one or dismisses.
 */
package app.comment.video

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.DialogCommentBinding
import app.comment.MediaSource
import app.comment.BottomBarMode
import app.dialog.CommonDialog
import app.feed.detail.FeedDetailBottomBar
import app.theme.ApplyTheme
import androidx.activity.result.contract.ActivityResultContracts
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welroza.mybeautip.domain.comment.CommentDialogInfo
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.report.ReportDialog
import com.welroza.mybeautip.domain.video.VideoViewModel
import com.welroza.mybeautip.models.dto.CommentStatus
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.models.dto.CommonDialogParams
import com.welroza.mybeautip.models.dto.FeedAttachedFile
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable
import address.search.KeyboardHeightPopup
import address.search.LoadState2
import address.search.FeedContentType
import address.search.UiEvent
import status.CommentStatusType
import address.search.ensurePermissions
import address.search.launchImagePicker
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.welroza.mybeautip.util.collectInViewLifecycleOrDefault
import com.welroza.mybeautip.util.navigateToGoodsDetail
import com.welroza.mybeautip.util.handleResult
import com.welroza.mybeautip.util.getImageUrisFromResult
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.showReportDialogOrDefault
import com.welroza.mybeautip.util.navigateToCommunityPhotoDetail
import com.welroza.mybeautip.util.pxToDp
import com.welroza.mybeautip.util.showToastResource

/**
 * Arguments must carry a CommentDialogInfo under "commentDialog". commentDialogInfo is lateinit
 * and is read by most handlers, so if that argument is missing, the first read throws
 * UninitializedPropertyAccessException.
 */
class CommentDialog : BaseDialogFragment() {
    private val feedCommentViewModel: FeedCommentViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so count changes made here reach the screen behind the
     * dialog. It resolves lazily, and that first access throws IllegalStateException when this
     * dialog has no parent fragment.
     */
    private val videoViewModel: VideoViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    lateinit var binding: DialogCommentBinding
    private lateinit var commentDialogInfo: CommentDialogInfo
    /**
     * Target file for the camera app. It is set just before the capture intent is sent and read in
     * the camera result, so it is saved in onSaveInstanceState to survive recreation while the
     * camera is in front.
     */
    private var cameraUri: Uri? = null
    private lateinit var heightProvider: KeyboardHeightPopup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.LightFullDialog)

        // When the argument is present, the video's goods list is handed to the comment view model
        // at once.
        requireArguments().getParcelable<CommentDialogInfo>("commentDialog")
            ?.let {
                this.commentDialogInfo = it
                feedCommentViewModel.onGoodsListSelected(commentDialogInfo.goods)
            }

        heightProvider = KeyboardHeightPopup(requireActivity())
        // Restores the pending camera target, so a capture that finishes after recreation can
        // still be cropped.
        cameraUri = savedInstanceState?.getParcelable("cameraUri")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("cameraUri", cameraUri)
    }

    override fun onDestroy() {
        // The keyboard popup lives as long as this dialog; it is shown again on each new view.
        heightProvider.close()
        super.onDestroy()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs on every show. It opens the sheet straight to expanded, and skipCollapsed makes a
        // downward drag go to hidden instead of stopping half-way. The cast assumes the base class
        // builds a BottomSheetDialog.
        dialog.setOnShowListener { dialog1 ->
            val bottomSheetDialog = dialog1 as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(
                com.melvotra.sdk.R.id.design_bottom_sheet
            ) as View
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Back is handled on release and returns true, so the dialog's default cancel does not
        // also run; every other key event returns false and keeps its default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Back first closes the open bottom bar, then the dialog
                if (feedCommentViewModel.bottomBarMode != BottomBarMode.NONE) {
                    feedCommentViewModel.onBottomBarModeChanged(BottomBarMode.NONE)
                } else {
                    btnBack()
                }
                return@setOnKeyListener true
            }
            false
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCommentBinding.inflate(inflater, container, false)

        // The composition is tied to the fragment's view lifecycle, so it is disposed together
        // with the view rather than with the window.
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    CommentDialogScreen()
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both run once per created view: the popup listener and the status collection are started
        // again after each view recreation.
        registerKeyboardListener()
        observe()
    }

    /**
     * A positive height is stored and switches the mode to KEYBOARD. A height of zero or less
     * closes the bar unless the mode is ACTION, so hiding the keyboard to show the action panel
     * keeps the panel open. Example: the keyboard opens at 800 px, giving keyboardHeight 800 and
     * mode KEYBOARD; it then closes while the mode is ACTION, and the mode stays ACTION.
     */
    private fun registerKeyboardListener() {
        heightProvider.show(object : KeyboardHeightPopup.KeyboardHeightListener {
            override fun onKeyboardHeightChanged(y: Int) {
                if (y > 0) {
                    feedCommentViewModel.updateKeyboardHeight(y)
                    feedCommentViewModel.onBottomBarModeChanged(BottomBarMode.KEYBOARD)
                } else if (feedCommentViewModel.bottomBarMode != BottomBarMode.ACTION) {
                    feedCommentViewModel.onBottomBarModeChanged(BottomBarMode.NONE)
                }
            }
        })
    }

    private fun observe() {
        collectInViewLifecycleOrDefault {
            it.launch {
                collectCommentStatus()
            }
        }
    }

    /**
     * The collect call suspends for as long as the flow is active. Each status is dispatched by
     * its type, and any type not listed here is ignored.
     */
    private suspend fun collectCommentStatus() {
        feedCommentViewModel.commentStatuses.collect { status ->
            when (status.type) {
                CommentStatusType.DELETE_COMMENT -> {
                    // The delete-failure string is passed for the error case; the lambda lowers
                    // the parent's comment count by one.
                    status.status.handleResult(requireContext(), R.string.toastDeleteCommentFail) {
                        videoViewModel.decreaseCommentCount()
                    }
                }

                CommentStatusType.BLOCK_COMMENT_USER -> {
                    handleBlockOrReportResult(status, isBlock = true)
                }

                CommentStatusType.REPORT_COMMENT_USER -> {
                    handleBlockOrReportResult(status, isBlock = false)
                }
                CommentStatusType.REGISTER_COMMENT,
                CommentStatusType.REGISTER_NESTED_COMMENT -> {
                    onRegisterResult(status.type, status.status)
                }
                else -> Unit
            }
        }
    }

    /**
     * A "member_not_found" error takes precedence and shows only the not-found toast. Otherwise,
     * on success, the feed is asked to refresh. If the affected id equals
     * commentDialogInfo.userId, the dialog closes; any other id reloads the comment list from page
     * one.
     */
    private fun handleBlockOrReportResult(status: CommentStatus, isBlock: Boolean) {
        if (status.error?.error == "member_not_found") {
            showToastResource(R.string.toastNotFoundMember)
        } else {
            status.status.handleResult(requireContext(), R.string.toastNetworkError) {
                showToastResource(
                    if (isBlock) R.string.toastBlockSuccess else R.string.toastReportUserSuccess
                )
                activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.FEED))
                if (commentDialogInfo.userId == status.id) {
                    btnBack()
                } else {
                    feedCommentViewModel.loadFirstPage(CommentType.VIDEO, commentDialogInfo.videoId)
                }
            }
        }
    }


    /**
     * LOADING shows the overlay and ERROR hides it and shows the failure toast. On SUCCESS, the
     * form is reset, page one is reloaded and the overlay is hidden; any other state does nothing.
     */
    private fun onRegisterResult(type: CommentStatusType, status: LoadState2) {
        when (status) {
            LoadState2.SUCCESS -> {
                // A non-null replyComment marks a nested reply, which leaves the video's comment
                // count unchanged; only a top-level comment raises it by one.
                if (feedCommentViewModel.replyComment != null) {
                    feedCommentViewModel.clearPhotos()
                    showToastResource(R.string.toastRegisterCommentSuccess)
                } else {
                    videoViewModel.increaseCommentCount()
                    showToastResource(R.string.toastRegisterCommentSuccess)
                }
                feedCommentViewModel.resetForm()
                feedCommentViewModel.loadFirstPage(CommentType.VIDEO, commentDialogInfo.videoId)

                binding.loadingView.hide()
            }

            LoadState2.LOADING -> {
                binding.loadingView.show()
            }

            LoadState2.ERROR -> {
                binding.loadingView.hide()
                showToastResource(R.string.toastRegisterCommentFail)
            }

            else -> Unit
        }
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE. Otherwise a temp file is exposed
     * through the app's FileProvider authority (package name plus ".fileprovider"), stored in
     * cameraUri and passed as EXTRA_OUTPUT, so the camera writes the full-size image into that
     * file.
     */
    private fun launchCamera() {
        with(Intent(MediaStore.ACTION_IMAGE_CAPTURE)) {
            this.resolveActivity(requireActivity().packageManager)
                ?.let {
                    val file = createImageFile()
                    cameraUri = FileProvider.getUriForFile(
                        requireContext(),
                        requireActivity().packageName + ".fileprovider",
                        file
                    )
                    this.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                    cameraLauncher.launch(this)
                }
        }
    }

    /**
     * createTempFile appends a random part to the time-stamped prefix, so two captures in the same
     * second still get separate files. If getExternalFilesDir returns null, createTempFile falls
     * back to the default temp directory.
     */
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    }

    private val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            val uri = Uri.parse("file://" + result.getUriFilePath(requireContext(), true))
            result.uriContent?.let {
                feedCommentViewModel.addPhotoUrl(uri.toString(), MultipartItemOperation.UPLOAD)
            }
        }
    }

    /**
     * Crops to a fixed 1:1 rectangle with rotation and flipping off. RESIZE_INSIDE shrinks any
     * output larger than 500×500 to fit inside it, so a 3000×3000 square comes out 500×500, while
     * a 400×400 square stays 400×400.
     */
    private fun launchCrop(uri: Uri) {
        val options = CropImageContractOptions(uri, CropImageOptions().apply {
            allowRotation = false
            guidelines = CropImageView.Guidelines.ON
            allowFlipping = false
            aspectRatioX = 1
            aspectRatioY = 1
            fixAspectRatio = true
            showProgressBar = false
            minCropResultWidth = 0
            minCropResultHeight = 0
            outputCompressFormat = Bitmap.CompressFormat.JPEG
            outputCompressFormat = Bitmap.CompressFormat.PNG
            cropMenuCropButtonTitle = resources.getString(R.string.save)
            cropShape = CropImageView.CropShape.RECTANGLE
            outputRequestWidth = 500
            outputRequestHeight = 500
            outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
            initialCropWindowPaddingRatio = 0.0f
        })
        cropLauncher.launch(options)
    }

    /**
     * Only a RESULT_OK capture is cropped. Its source is the cameraUri set in launchCamera, or the
     * one restored in onCreate.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                launchCrop(cameraUri!!)
            }
        }

    /**
     * Only the first returned image is used, and it is added as an UPLOAD directly, with no crop
     * step.
     */
    private val pickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                with(result.getImageUrisFromResult()) {
                    feedCommentViewModel.addPhotoUrl(
                        this.first(),
                        MultipartItemOperation.UPLOAD
                    )
                }
            }
        }


    companion object

    /**
     * Shared exit path for the Back key and for a block or report that targets
     * commentDialogInfo.userId.
     */
    fun btnBack() {
        dismiss()
    }

    /**
     * The delete request is sent only when OK is pressed. Its outcome returns through
     * collectCommentStatus as DELETE_COMMENT.
     */
    private fun showDeleteCommentDialog(commentId: Long) {
        val params = CommonDialogParams(
            context = requireContext(),
            title = getString(R.string.deleteCommentTitle),
            subTitle = getString(R.string.deleteCommentContent),
            okButtonText = getString(R.string.delete),
            cancelButtonText = getString(R.string.btn_cancel)
        )

        with(
            CommonDialog(
                params = params
            )
        ) {
            setOkAction {
                feedCommentViewModel.deleteComment(CommentType.VIDEO, commentDialogInfo.videoId, commentId)
            }
            show()
        }
    }

    /**
     * Opens the goods list as a child dialog, with the list passed under "goods" and the class's
     * KClass string used as the tag.
     */
    private fun showGoodsDialog(commentGoodsList: List<*>) {
        val goodsDialog = CommentGoodsFragment().apply {
            arguments = bundleOf("goods" to commentGoodsList)
        }
        goodsDialog.show(childFragmentManager, CommentGoodsFragment::class.toString())
    }

    /**
     * Nothing happens unless checkLogin returns true. After a report, a reported user is also
     * blocked through blockUser, while a reported comment only reloads page one.
     */
    private fun showReportDialog(type: ReportType) {
        if (checkLogin()) {
            showReportDialogOrDefault(
                type,
                object : ReportDialog.ReportListener {
                    override fun onReportResult(isReported: Boolean, reportType: ReportType) {
                        if (reportType is ReportType.ReportCommentUser) {
                            blockUser(reportType.userId)
                        } else if (reportType is ReportType.ReportComment) {
                            feedCommentViewModel.loadFirstPage(CommentType.VIDEO, commentDialogInfo.videoId)
                        }
                    }
                }
            )
        }
    }

    private fun blockUser(userId: Long) {
        feedCommentViewModel.blockOrReportUser(userId, true, false)
    }

    @Composable
    private fun CommentDialogScreen() {
        // One FocusRequester is remembered and passed to both the comment list and the bottom bar,
        // so both point at the same focus target.
        val focusRequester = remember { mutableStateOf(FocusRequester()) }
        val scrollState = rememberScrollState()
        BoxWithConstraints {
            CommentDialogContent(focusRequester, scrollState)
        }
    }

    @Composable
    private fun CommentDialogContent(
        focusRequester: MutableState<FocusRequester>,
        scrollState: ScrollState
    ) {
        // The sheet grows by the keyboard height while the keyboard or action bar is open
        val height = when (feedCommentViewModel.bottomBarMode) {
            BottomBarMode.NONE -> 550.dp
            // ACTION reuses the last stored keyboard height, so the action panel takes the
            // keyboard's place at the same size. Example: a 300 px keyboard at density 2 gives 550
            // + 150 = 700 dp for either mode, while NONE stays at 550 dp.
            BottomBarMode.KEYBOARD -> 550.dp + pxToDp(feedCommentViewModel.keyboardHeight)
            BottomBarMode.ACTION -> 550.dp + pxToDp(feedCommentViewModel.keyboardHeight)
        }
        // The interop connection passes scrolls from this Compose column into the View
        // nested-scroll system, which the bottom sheet's drag handling listens to.
        Column(
            modifier = Modifier
                .height(height)
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(scrollState)
                .background(
                    color = colorResource(id = com.melvotra.sdk.R.color.white),
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                ),
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
            ) {
                Text(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = stringResource(id = R.string.comment),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge
                )
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterEnd)
                        .noRippleClickable {
                            dismiss()
                        },
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = colorResource(id = com.melvotra.sdk.R.color.black))
                )
            }
            // Upward scrolls are consumed by the outer scroll state before the comment list
            val connection = remember {
                // A positive available.y is left entirely to the list. For a negative one,
                // dispatchRawDelta moves the outer column and returns how much it used, and that
                // amount is reported as consumed. Example: available.y = -30 and the outer column
                // can move 10, so (0, -10) is consumed and the list receives -20.
                object : NestedScrollConnection {
                    override fun onPreScroll(
                        available: Offset,
                        source: NestedScrollSource
                    ): Offset {
                        if (available.y > 0) return Offset.Zero
                        val newOffset = scrollState.dispatchRawDelta(-available.y)
                        return Offset(x = 0f, y = -newOffset)
                    }
                }
            }
            // Takes all height left between the header and the bar. The photo callback wraps the
            // tapped url in a one-item list and opens it at index 0.
            VideoComments(
                Modifier
                    .weight(1f)
                    .nestedScroll(connection),
                focusRequester.value,
                commentDialogInfo.videoId,
                { showReportDialog(it) },
                { showDeleteCommentDialog(it) },
                { navigateToGoodsDetail(it) },
                { url ->
                    val files = ArrayList<FeedAttachedFile>()
                    files.add(FeedAttachedFile(url))
                    navigateToCommunityPhotoDetail(files, 0, true)
                },
                { checkLogin() }
            )
            // Gallery opens the picker, camera goes through the permission check, and goods opens
            // the goods dialog; any other source is ignored.
            FeedDetailBottomBar(
                commentType = CommentType.VIDEO,
                focusRequester = focusRequester.value,
                feedId = commentDialogInfo.videoId,
                onMediaSelected = { source ->
                    when (source) {
                        MediaSource.GALLERY -> launchImagePicker(pickLauncher)
                        MediaSource.CAMERA -> onCameraRequested()
                        MediaSource.GOODS -> onGoodsRequested()
                        else -> Unit
                    }
                },
                isLoggedIn = { checkLogin() },
                viewModel = feedCommentViewModel
            )
        }
    }

    /**
     * Does nothing when the video has no goods list.
     */
    private fun onGoodsRequested() {
        commentDialogInfo.goods?.let(::showGoodsDialog)
    }

    /**
     * Runs in the view lifecycle scope because ensurePermissions suspends while the user answers,
     * and that scope is cancelled if the view is destroyed first. Below Android 13,
     * WRITE_EXTERNAL_STORAGE is requested together with CAMERA; from 13 on, only CAMERA is
     * requested. The camera launches only when ensurePermissions returns true.
     */
    private fun onCameraRequested() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (ensurePermissions(
                        *arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                ) {
                    launchCamera()
                }
            } else {
                if (ensurePermissions(
                        *arrayOf(Manifest.permission.CAMERA)
                    )
                ) {
                    launchCamera()
                }
            }
        }
    }

}
