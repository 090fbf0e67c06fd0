/*
 * Shows one feed post in a Compose screen and connects it to three view models: one for the post,
 * one for its comments, and one shared with the activity and used as an event channel. onCreate
 * reads the post id from the arguments and starts the load. onViewCreated starts the keyboard
 * listener and three collectors, which turn post, comment and activity events into toasts,
 * reloads, broadcasts and navigation. The screen calls the internal methods here to open dialogs,
 * the camera, the gallery and other destinations. A camera photo goes from openCamera through
 * captureLauncher and startCrop to cropLauncher, which hands the cropped file to the comment form.
 */
package com.welroza.mybeautip.domain.feed.detail

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.feed.detail.FeedDetailFragmentBase
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.report.ReportDialog
import com.welroza.mybeautip.models.dto.CommentCount
import com.welroza.mybeautip.models.dto.CommentStatus
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.models.dto.CommonDialogParams
import com.welroza.mybeautip.models.dto.LikeInfo
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.plus.app.R.id as ViewIds
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.clearNotificationExtras
import com.welroza.mybeautip.util.getImageUrisFromResult
import com.welroza.mybeautip.util.handleResult
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showReportDialog
import com.welroza.mybeautip.util.showToastResource
import app.comment.BottomBarMode
import address.search.FeedContentType
import address.search.KeyboardHeightPopup
import address.search.LoadState2
import address.search.UiEvent
import address.search.findHostNavController
import app.binding.FragmentFeedDetailBinding
import app.dialog.CommonDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import status.CommentStatusType
import app.theme.ApplyTheme
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FeedDetailFragment : FeedDetailFragmentBase() {
    lateinit var binding: FragmentFeedDetailBinding

    internal val feedViewModel: FeedViewModel by viewModels()
    /**
     * Scoped to the nav_feed_detail graph rather than this fragment, so every destination in that
     * graph sees the same comment state while the graph is on the back stack.
     */
    internal val feedCommentViewModel: FeedCommentViewModel by hiltNavGraphViewModels(ViewIds.nav_feed_detail)

    /**
     * Shared with the activity; this fragment both posts events to it (likes, comments, refreshes)
     * and listens to it for refresh requests.
     */
    internal val activityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Stays 0 until readArguments runs in onCreate; every load, delete and comment call below uses
     * this value.
     */
    internal var feedId = 0L
    internal var commentFocus = false

    private lateinit var heightProvider: KeyboardHeightPopup

    /**
     * Target file for the camera app's output, set in openCamera and read back in captureLauncher;
     * it is saved and restored with the instance state so a recreation while the camera is open
     * does not lose it.
     */
    private var cameraImageUri: Uri? = null

    private val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            val uriPath = result.getUriFilePath(requireContext(), true)
            val uri = "file://$uriPath".toUri()

            if (result.uriContent != null) {
                feedCommentViewModel.addPhotoUrl(uri.toString(), MultipartItemOperation.UPLOAD)
            }
        }
    }

    private val captureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // A null Uri means no capture target was prepared, so nothing is cropped.
            cameraImageUri?.let { uri -> startCrop(uri) }
        }
    }

    internal val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val images = getImageUrisFromResult(it)
            // Only the first picked image is attached; gallery images are added as they are,
            // without the crop step the camera path uses.
            feedCommentViewModel.addPhotoUrl(images.first(), MultipartItemOperation.UPLOAD)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The String-only getParcelable overload is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        cameraImageUri = savedInstanceState?.getParcelable(KEY_CAMERA_IMAGE_URI)
        // Must run before loadFeed so the load uses the id from the arguments.
        readArguments()
        heightProvider = KeyboardHeightPopup(requireActivity())
        // Runs even when readArguments has already asked to leave, in which case feedId is still
        // 0.
        feedViewModel.loadFeed(feedId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_CAMERA_IMAGE_URI, cameraImageUri)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window is not resized for the keyboard; the keyboard height comes from
        // KeyboardHeightPopup instead, and onDestroyView restores ADJUST_RESIZE for other screens.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        binding = FragmentFeedDetailBinding.inflate(inflater, container, false)
        binding.cvFeedDetail.apply {
            // Disposes the composition with the fragment's view lifecycle, so it is rebuilt on
            // each new view instead of living as long as the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    FeedScreen(this@FeedDetailFragment)()
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupKeyboardListener()
        observe()
        clearNotificationExtras()
    }

    private fun observe() {
        // Each collector runs in its own child coroutine, because every collect suspends for as
        // long as its flow lasts and would otherwise block the ones after it.
        launchOnViewLifecycleOrDefault {
            launch { collectActivityEvents() }
            launch { collectFeedState() }
            launch { collectCommentStatus() }
        }
    }

    internal suspend fun collectActivityEvents() {
        activityViewModel.getEventEmitter().events
            .filterIsInstance<UiEvent.RefreshEvent>()
            .collectLatest {
                // Any RefreshEvent, whatever its content type, reloads the post currently shown.
                feedViewModel.loadFeed(feedId)
            }
    }

    internal suspend fun collectFeedState() {
        feedViewModel.errorFlow.collectLatest { state ->
            when (state) {
                is FeedViewModel.FeedState.ErrorAction -> {
                    // Any load error is treated as a missing post: a toast, then navigating up.
                    showNotFoundAndExit()
                }
                is FeedViewModel.FeedState.LikeFeedAction -> {
                    when (state.likeCommunityStatus) {
                        LoadState2.SUCCESS -> {
                            // On success likeInfo is cast to LikeInfo and passed on to the
                            // activity, so other screens can update their like state.
                            val feedInfo = state.likeInfo as LikeInfo
                            activityViewModel.postEvent(UiEvent.FeedLikeEvent(feedInfo))
                        }
                        else -> {}
                    }
                }
                is FeedViewModel.FeedState.DeleteFeedAction -> {
                    when (state.deleteCommunityStatus) {
                        LoadState2.SUCCESS -> {
                            // Other FEED lists are asked to refresh before leaving, so the deleted
                            // post drops out of them; LOADING and other states are ignored.
                            activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.FEED))
                            findNavController().navigateUp()
                        }
                        LoadState2.ERROR -> showToastResource(R.string.toastDeletePostFail)
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    internal suspend fun collectCommentStatus() {
        // Uses collect, not collectLatest, so every status is handled in order and none is dropped
        // when the next one arrives.
        feedCommentViewModel.commentStatuses.collect {
            when (it.type) {
                CommentStatusType.REGISTER_COMMENT,
                CommentStatusType.REGISTER_NESTED_COMMENT -> {
                    handleRegisterComment(it.type, it.status)
                }
                CommentStatusType.DELETE_COMMENT -> {
                    handleResult(it.status, requireContext(), R.string.toastDeleteCommentFail) {
                        // After a delete, the comment list is reloaded from the first page instead
                        // of removing the item locally.
                        feedCommentViewModel.loadFirstPage(CommentType.FEED, feedId)
                    }
                }
                CommentStatusType.BLOCK_POST_USER -> {
                    // The boolean tells the handler whether a block follows; blocking the post's
                    // author leaves the screen, while reporting them keeps it open.
                    handlePostUserError(it, true)
                }
                CommentStatusType.REPORT_POST_USER -> {
                    handlePostUserError(it, false)
                }
                CommentStatusType.BLOCK_COMMENT_USER -> {
                    handleCommentUserError(it, true)
                }
                CommentStatusType.REPORT_COMMENT_USER -> {
                    handleCommentUserError(it, false)
                }
                else -> {}
            }
        }
    }

    /**
     * Drives the loading overlay: shown on LOADING and hidden on ERROR or SUCCESS. Both success
     * branches show the same toast, but only a top-level comment raises the post's comment count;
     * a reply calls startReply instead.
     */
    private fun handleRegisterComment(type: CommentStatusType?, status: LoadState2) {
        when (status) {
            LoadState2.LOADING -> binding.lvFeedDetail.show()
            LoadState2.ERROR -> {
                binding.lvFeedDetail.hide()
                showToastResource(R.string.toastRegisterCommentFail)
            }
            LoadState2.SUCCESS -> {
                if (feedCommentViewModel.replyComment != null) {
                    feedCommentViewModel.startReply(CommentType.FEED, feedId)
                    showToastResource(R.string.toastRegisterCommentSuccess)
                } else {
                    feedViewModel.incrementCommentCount()
                    showToastResource(R.string.toastRegisterCommentSuccess)
                }

                // Read after incrementCommentCount so the event carries the updated count; falls
                // back to 0 when no feed is loaded.
                val feed = feedViewModel.selectedFeedLiveData.value
                activityViewModel.postEvent(UiEvent.CommentEvent(CommentCount(feedId, feed?.commentCount ?: 0)))

                // The form is cleared and the list is reloaded from the first page, so the new
                // comment appears from server data.
                feedCommentViewModel.resetForm()
                feedCommentViewModel.loadFirstPage(CommentType.FEED, feedId)
                binding.lvFeedDetail.hide()
            }
            else -> {}
        }
    }

    /**
     * A "member_not_found" error only shows its own toast and skips handleResult. In every other
     * case, a block (userBlock true) reloads the comment list, while a report leaves it as it is.
     */
    private fun handleCommentUserError(it: CommentStatus, userBlock: Boolean) {
        if (it.error?.error == "member_not_found") {
            showToastResource(R.string.toastNotFoundMember)
        } else {
            handleResult(it.status, requireContext(), R.string.toastNetworkError) {
                if (userBlock) {
                    feedCommentViewModel.loadFirstPage(CommentType.FEED, feedId)
                }
            }
        }
    }

    /**
     * Same shape as handleCommentUserError, but a block of the post's author navigates away
     * instead of reloading comments.
     */
    private fun handlePostUserError(it: CommentStatus, userBlock: Boolean) {
        if (it.error?.error == "member_not_found") {
            showToastResource(R.string.toastNotFoundMember)
        } else {
            handleResult(it.status, requireContext(), R.string.toastNetworkError) {
                if (userBlock) {
                    btnBack()
                }
            }
        }
    }

    /**
     * A height above 0 means the keyboard is open: its height is stored and the bottom bar
     * switches to KEYBOARD. Height 0 resets the bar to NONE unless it is in ACTION mode, which a
     * closing keyboard leaves in place.
     */
    private fun setupKeyboardListener() {
        heightProvider.show(object : KeyboardHeightPopup.KeyboardHeightListener {
            override fun onKeyboardHeightChanged(height: Int) {
                if (height > 0) {
                    feedCommentViewModel.updateKeyboardHeight(height)
                    feedCommentViewModel.onBottomBarModeChanged(BottomBarMode.KEYBOARD)
                } else if (feedCommentViewModel.bottomBarMode != BottomBarMode.ACTION) {
                    feedCommentViewModel.onBottomBarModeChanged(BottomBarMode.NONE)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onDestroy() {
        // The keyboard popup lives as long as this fragment; it is shown again on each new view.
        heightProvider.close()
        super.onDestroy()
    }

    private fun readArguments() {
        // A missing argument, or a value that is not a Long, counts as a missing post.
        val id = arguments?.get("communityId") as? Long
        if (id == null) {
            showNotFoundAndExit()
            return
        }
        feedId = id

        // Defaults to false when the flag is absent.
        commentFocus = arguments?.getBoolean("comment") ?: false
    }

    private fun showNotFoundAndExit() {
        showToastResource(R.string.notFoundPost)
        btnBack()
    }

    fun btnBack() {
        findNavController().navigateUp()
    }

    internal fun showReportDialog(type: ReportType) {
        // The report dialog opens only when checkLogin passes for this fragment.
        if (checkLogin(this)) {
            showReportDialog(this, type, object : ReportDialog.ReportListener {
                override fun onReportResult(waitForRemove: Boolean, reportType: ReportType) {
                    // The follow-up depends on what was reported: author reports go through the
                    // comment view model, while a post report reloads that post and tells other
                    // FEED lists to refresh.
                    when (reportType) {
                        is ReportType.ReportPostUser -> hideUserComments(reportType.userId)
                        is ReportType.ReportCommentUser -> refreshComments(reportType.userId)
                        is ReportType.ReportFeed -> {
                            feedViewModel.loadFeed(reportType.feedId)
                            activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.FEED))
                        }
                        is ReportType.ReportComment -> {
                            feedCommentViewModel.loadFirstPage(CommentType.FEED, feedId)
                        }
                        else -> {}
                    }
                }

            })
        }
    }

    /**
     * Both helpers pass false as the second argument to blockOrReportUser; they differ only in the
     * extra true that hideUserComments passes.
     */
    private fun refreshComments(userId: Long) = feedCommentViewModel.blockOrReportUser(userId, false)
    private fun hideUserComments(userId: Long) = feedCommentViewModel.blockOrReportUser(userId, false, true)

    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // getExternalFilesDir can return null, and createTempFile then falls back to the default
        // temp directory.
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds random characters between prefix and suffix, so two captures in the
        // same second still get distinct files.
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )
    }

    internal fun openCamera() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
                val photoFile: File = createImageFile()
                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException. The Uri is stored before launch
                // so captureLauncher can crop it afterwards.
                cameraImageUri = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireActivity().packageName}.fileprovider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
                captureLauncher.launch(takePictureIntent)
            }
        }
    }

    // Square crop of the picked photo, scaled to fit within 500x500
    private fun startCrop(uri: Uri) {
        cropLauncher.launch(
            CropImageContractOptions(uri, CropImageOptions().apply {
                allowRotation = false
                guidelines = CropImageView.Guidelines.ON
                allowFlipping = false
                aspectRatioX = 1
                aspectRatioY = 1
                fixAspectRatio = true
                showProgressBar = false
                // Zero means no minimum size for the crop result.
                minCropResultWidth = 0
                minCropResultHeight = 0
                outputCompressFormat = Bitmap.CompressFormat.JPEG
                outputCompressFormat = Bitmap.CompressFormat.PNG
                cropMenuCropButtonTitle = resources.getString(R.string.save)
                cropShape = CropImageView.CropShape.RECTANGLE
                outputRequestWidth = 500
                outputRequestHeight = 500
                outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                // Zero padding makes the first crop window as large as the fixed 1:1 ratio allows
                // within the image.
                initialCropWindowPaddingRatio = 0.0f
            })
        )
    }

    internal fun showDeleteCommentDialog(commentId: Long) {
        val params = CommonDialogParams(
            requireContext(), getString(R.string.deleteCommentTitle), getString(R.string.deleteCommentContent),
            getString(R.string.delete), getString(R.string.btn_cancel)
        )
        CommonDialog(params).apply {
            // Deletion happens only on OK; its outcome arrives later as a DELETE_COMMENT status in
            // collectCommentStatus.
            setOkAction { feedCommentViewModel.deleteComment(CommentType.FEED, feedId, commentId) }
            show()
        }
    }

    internal fun showDeletePostDialog() {
        val params = CommonDialogParams(
            requireContext(), getString(R.string.deletePost), getString(R.string.deletePostContent),
            getString(R.string.delete), getString(R.string.btn_cancel)
        )
        CommonDialog(params).apply {
            // The outcome comes back through feedViewModel.errorFlow as a DeleteFeedAction,
            // handled in collectFeedState.
            setOkAction { feedViewModel.deleteFeed(feedId) }
            show()
        }
    }

    internal fun navigateToGoods() {
        // Uses this fragment's own nav controller, while the write and search methods below use
        // the host controller with global actions.
        findNavController().navigate(ViewIds.action_feedDetailFragment_to_feedDetailGoodsFragment)
    }

    internal fun navigateToWrite(feed: Feed) {
        // The "feed" key must match the argument name the write destination reads; bundleOf throws
        // on values it cannot store.
        val bundle = bundleOf("feed" to feed)
        findHostNavController().navigate(ViewIds.action_global_obleRexFragment, bundle)
    }

    internal fun navigateToSearch(keyword: String) {
        val bundle = bundleOf("searchKeyWord" to keyword)
        findHostNavController().navigate(ViewIds.action_global_searchFragment, bundle)
    }

    internal fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
        // Skipped silently when the fragment is detached and context is null, or when no app
        // handles the link.
        try {
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private companion object {
        /**
         * Bundle key under which cameraImageUri is saved and restored across recreation.
         */
        const val KEY_CAMERA_IMAGE_URI = "cameraImageUri"
    }
}
