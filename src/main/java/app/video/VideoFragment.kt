/*
 * Plays one video and overlays its counts, the like, scrap, report, share and comment controls,
 * and a collapsible panel of linked goods. Each resume asks VideoViewModel to load the video named
 * by the "videoId" argument, then collects videoFlow while resumed. Each emission with a non-zero
 * id stores the video, rebinds text and icons, schedules the goods panel to collapse, and builds
 * an ExoPlayer only if none exists. Pausing or destroying the view saves the playback position,
 * window index and play flag and then releases the player, so the next resume rebuilds it from
 * where it stopped. Like and scrap results return through the activity view model's event bus.
 */
package app.video

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.FragmentVideoBinding
import app.comment.video.CommentDialog
import address.search.ContentKind
import address.search.UiEvent
import address.search.launchAfterDelay
import address.search.setOnSingleClickListener
import app.oblerex.VideoGoodsItem
import app.theme.ApplyTheme
import com.welroza.mybeautip.domain.comment.CommentDialogInfo
import com.welroza.mybeautip.domain.login.LoginDialog
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.video.VideoViewModel
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.models.dto.VideoCountInfo
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.NotificationLink
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.models.entity.findNotificationLink
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.BaseApplication
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.clearNotificationExtras
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.navigateToGoodsDetail
import com.welroza.mybeautip.util.shareDynamicLink
import com.welroza.mybeautip.util.showReportDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

/**
 * Hilt injection supplies the view models. The class also serves as a touch listener that stops
 * parent views from intercepting touches.
 */
@AndroidEntryPoint
class VideoFragment : VideoBaseFragment(), View.OnTouchListener {
    /**
     * Null means no player exists. onResume builds one only in that state, and releasePlayer sets
     * it back to null.
     */
    private var player: ExoPlayer? = null
    private lateinit var binding: FragmentVideoBinding
    /**
     * Written by releasePlayer and read by preparePlayer's seekTo. A first play therefore starts
     * at window 0 and position 0.
     */
    private var playbackWindowIndex = 0
    private var playbackPositionMs = 0L
    /**
     * Assigned from the first emission with a non-zero id. Every click handler checks
     * isInitialized before reading it.
     */
    lateinit var video : Video

    /**
     * getLong yields 0 when the key is missing. The !! throws only when the fragment has no
     * arguments at all.
     */
    private val videoId: Long by lazy { arguments?.getLong("videoId")!! }
    private val notificationLinks: ArrayList<NotificationLink>? by lazy {
        arguments?.getParcelableArrayList<NotificationLink>("notificationLink")
    }

    /**
     * Carries the user's play or pause choice across a release and rebuild, so a paused video
     * stays paused after resuming.
     */
    private var playWhenReady = true
    /**
     * Starts true. The panel then counts as expanded until collapseInfo runs 200 ms after a video
     * arrives.
     */
    private var isInfoExpanded = true
    /**
     * Kept so that each resume can cancel the previous collector. Without this, every pause and
     * resume cycle would add one more collector.
     */
    private var videoCollectJob: Job? = null

    private val videoViewModel: VideoViewModel by viewModels()
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        videoViewModel.loadVideo(videoId)
        videoCollectJob?.cancel()
        videoCollectJob = lifecycleScope.launch {
            // flowWithLifecycle stops collecting below RESUMED and restarts when resumed again.
            videoViewModel.videoFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collect { video ->
                if (video.id != 0L) {
                    this@VideoFragment.video = video

                    // The "comment" argument opens the comment dialog once. Removing the key keeps
                    // later emissions and resumes from reopening it.
                    if (arguments?.getBoolean("comment", false) == true) {
                        binding.btnReview.performClick()
                        arguments?.remove("comment")
                    }

                    scheduleCollapseInfo()
                    bindVideo(video)

                    // Later emissions, such as count updates, rebind the UI but do not rebuild the
                    // player, so playback is not restarted.
                    if (player == null) preparePlayer(video.url)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Click listeners, the review button and the event observers are set up only when the
        // arguments contain "object". Without that key, none of the buttons respond.
        if (arguments?.containsKey("object") == true) {
            videoViewModel.refreshVideo(videoId)
            setupClickListeners()
            setupReviewButton()
            setupBindingListeners()
            observe()
        }

        if (getComments().findNotificationLink("COMMENT") != null) {
            binding.btnReview.performClick()  //메세지 클릭해서 왔을 시 댓글창이 열림
        }

        clearNotificationExtras()
    }

    /**
     * Inflates the data-binding layout and fills its ComposeView with the goods list before
     * returning the root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting the lifecycle owner lets binding expressions observe lifecycle-aware data.
        binding = DataBindingUtil.inflate<FragmentVideoBinding>(inflater, R.layout.fragment_video, container, false).apply {
            this.lifecycleOwner = this@VideoFragment
        }

        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    // The list recomposes on every videoFlow emission, independently of the
                    // collector in onResume.
                    val videoInsight by videoViewModel.videoFlow.collectAsState()
                    val state = rememberLazyListState()
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth()
                            .heightIn(max = 350.dp)
                            .nestedScroll(rememberNestedScrollInteropConnection())
                            .padding(start = 20.dp, end = 20.dp),
                        state = state,
                        contentPadding = PaddingValues(bottom = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        val items = videoInsight.goodsInfo
                        items(items) { goods ->
                            VideoGoodsItem(
                                goods = goods,
                                onSelect = {
                                    this@VideoFragment.navigateToGoodsDetail(it.id)
                                }
                            )
                        }
                    }
                }
            }
        }

        // Added when the view is created but cleared only in onDestroy. The flag therefore also
        // stays set while the fragment's view is gone but the fragment still exists.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released both here and in onPause. The second call does nothing because
        // player is already null.
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    /**
     * A fresh player is attached to the player view before playback starts, and the saved position
     * and play flag are reapplied.
     */
    private fun preparePlayer(videoUrl: String) {
        val sessionBuilder = ExoPlayer.Builder(requireContext())
        sessionBuilder.build().let { session ->
            session.setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)))
            binding.videoPlayerView.player = session
            player = session
        }

        player?.let { player ->
            player.playWhenReady = playWhenReady
            // Example: after a pause at 42,000 ms in window 0, the player resumes at window 0,
            // position 42,000 ms.
            player.seekTo(playbackWindowIndex, playbackPositionMs)
            player.prepare()
        }
    }

    private fun releasePlayer() {
        // State is read before release() because the player's properties are no longer meaningful
        // afterwards.
        player?.run {
            playbackPositionMs = this.currentPosition
            playbackWindowIndex = this.currentMediaItemIndex
            this@VideoFragment.playWhenReady = this.playWhenReady
            release()
        }
        player = null
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        view?.parent?.requestDisallowInterceptTouchEvent(true)
        return true
    }

    private fun bindVideo(video: Video) {
        // The title and play count are looked up by id in the root rather than through binding
        // fields.
        binding.root.findViewById<TextView>(R.id.controllerTitle).text = video.title
        binding.root.findViewById<TextView>(R.id.countPlay).text = video.viewCount.toString()
        binding.countLike.text = video.likeCount.toString()
        binding.countReview.text = video.commentCount.toString()

        // Both icon helpers read this.video, which onResume sets to the same object just before
        // calling.
        updateLikeIcon()
        updateScrapIcon()
        updateProductSection(this.video.goodsInfo)
        
        // Reports the current counts on the activity event bus. If observeLikeEvents is running,
        // it also receives this event.
        activityViewModel.postEvent(UiEvent.VideoCountEvent(
            VideoCountInfo(
                id = videoId,
                likeCount = video.likeCount,
                isLike = this.video.requesterRelationInfo.isLike,
                commentCount = video.commentCount,
                viewCount = video.viewCount,
            )
        ))
    }

    private fun updateLikeIcon() {
        when (video.requesterRelationInfo.isLike) {
            true -> binding.btnLike.setImageResource(R.drawable.ic_video_like_on)
            false -> binding.btnLike.setImageResource(R.drawable.ic_like_off)
        }
    }

    private fun updateScrapIcon() {
        when (video.requesterRelationInfo.isScrap) {
            true -> binding.btnScrap.setImageResource(R.drawable.ic_video_scrap_on)
            false -> binding.btnScrap.setImageResource(R.drawable.ic_video_scrap_off)
        }
    }

    private fun updateProductSection(goodsList: List<Goods>) {
        // Example: 0 goods hides the sheet, 1 shows the singular label, and 3 formats viewProduct
        // with 3.
        when (goodsList.size) {
            0 -> {
                binding.bottomSheetProduct.visibility = View.GONE
            }

            1 -> {
                binding.productCountLabel.text = getString(R.string.viewProductSingle)
                binding.bottomSheetProduct.visibility = View.VISIBLE
            }

            else -> {
                binding.productCountLabel.text = getString(R.string.viewProduct, goodsList.size)
                binding.bottomSheetProduct.visibility = View.VISIBLE
            }
        }
    }

    private fun setupBindingListeners() {
        binding.productsLayout.setOnClickListener {
            toggleInfoPanel(it)
        }

        binding.videoPlayerView.controllerHideOnTouch
    }

    private fun toggleInfoPanel(view: View) {
        // Expanding slides the sheet back to translationY 0. Collapsing moves it down by the
        // compose list's current height, which leaves the sheet's remaining area visible.
        isInfoExpanded = !isInfoExpanded
        if (isInfoExpanded) {
            binding.bottomSheetProduct.animate().translationY(0f).withLayer()
            // A screen-view analytics event is logged only when the panel expands.
            BaseApplication.firebaseAnalytics.logEvent("screen_view", Bundle().apply { putString("screen_name", "VideoGoods") ; putString("screen_class", "VideoGoods") } )
        } else {
            binding.bottomSheetProduct.animate().translationY(binding.composeView.height.toFloat()).withLayer()
        }
        updateInfoArrow(isInfoExpanded)
    }

    private fun updateInfoArrow(isExpanded: Boolean) {
        when (isExpanded) {
            true -> binding.controllerArrow.setBackgroundResource(R.drawable.ic_arrow_down)
            false -> binding.controllerArrow.setBackgroundResource(R.drawable.ic_arrow_up)
        }
    }

    private fun scheduleCollapseInfo() {
        // The 200 ms delay runs on each video emission, so any emission collapses the panel again.
        binding.root.launchAfterDelay(200L) { collapseInfo() }
    }

    private fun collapseInfo() {
        // Puts the panel in the same collapsed state as toggleInfoPanel, but without a hardware
        // layer and without logging.
        binding.bottomSheetProduct.animate().translationY(binding.composeView.height.toFloat())
        isInfoExpanded = false
        binding.controllerArrow.setBackgroundResource(R.drawable.ic_arrow_up)
    }

    private fun observe() {
        // Two child coroutines are launched so that the scrap and like collectors each suspend
        // independently.
        launchOnViewLifecycleOrDefault {
            launch { observeScrapEvents() }
            launch { observeLikeEvents() }
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Returns false when logged out, so the calling action is skipped.
     */
    private fun checkLoggedIn(): Boolean {
        if (!SessionManager.isLogin) {
            // Releases the player before the login dialog opens. The dialog's callback calls
            // onResume, which reloads the video and rebuilds the player.
            onPause()
            LoginDialog{ onResume() }.run { show(requireActivity().supportFragmentManager, tag) }
            return false
        }
        return true
    }

    private fun setupClickListeners() {
        binding.root.findViewById<ImageView>(R.id.controllerBackArrow).setOnClickListener {
            navigateBack()
        }
        binding.root.findViewById<ImageView>(R.id.btnReport).setOnClickListener {
            if (checkLoggedIn() && ::video.isInitialized) {
                showReportDialog(this@VideoFragment, ReportType.ReportVideo(videoId))
            }
        }

        binding.btnScrap.setOnClickListener {
            if (checkLoggedIn() && ::video.isInitialized) {
                // Sends the inverted scrap state. The icon changes only after the resulting event
                // updates the view model and a new video is bound.
                video.requesterRelationInfo?.isScrap?.let { scrap ->
                    activityViewModel.scrapVideo(videoId, !scrap)
                }
            }
        }
        binding.btnLike.setOnClickListener {
            if (checkLoggedIn() && ::video.isInitialized) {
                // The animation plays only for the unliked-to-liked transition.
                if (video.requesterRelationInfo.isLike.not()) {
                    playLikeAnimation()
                }
                // Only isLike is flipped here. likeCount is passed unchanged.
                activityViewModel.likeVideo(
                    VideoCountInfo(
                        id = video.id,
                        likeCount = video.likeCount,
                        isLike =  !video.requesterRelationInfo.isLike,
                        commentCount = video.commentCount,
                        viewCount = video.viewCount
                    )
                )
            }
        }
        binding.root.findViewById<ImageView>(R.id.btnShare).setOnSingleClickListener {
            if (checkLoggedIn() && ::video.isInitialized) {
                shareDynamicLink(video.id, video.title, "video")
            }
        }
    }

    private fun playLikeAnimation() {
        binding.onAnimation.playAnimation()
        binding.offAnimation.playAnimation()
    }

    private fun setupReviewButton() {
        binding.btnReview.setOnSingleClickListener {
            // Goods come from videoFlow's current value rather than from video, so this works even
            // before video is initialized.
            val commentDialogInfo = CommentDialogInfo(
                videoId = videoId,
                userId = SessionManager.memberId,
                goods = videoViewModel.videoFlow.value.goodsInfo,
                notificationLink = notificationLinks?.toMutableList()
            )
            CommentDialog().run {
                arguments = bundleOf("commentDialog" to commentDialogInfo)
                show(this@VideoFragment.childFragmentManager, "CommentDialog")
            }
            // toMutableList above copies the list, so clearing the links here does not empty the
            // ones already handed to the dialog.
            getComments()?.clear()
        }
    }

    private suspend fun observeScrapEvents() {
        activityViewModel.eventBus.events.filterIsInstance<UiEvent.ScrapEvent>()
            .collect { scrapEvent ->
                if (scrapEvent.scrapInfo.scrapType == ContentKind.VIDEO) {
                    videoViewModel.updateScrapInfo(scrapEvent.scrapInfo)
                }
            }
    }

    private suspend fun observeLikeEvents() {
        activityViewModel.eventBus.events.filterIsInstance<UiEvent.VideoCountEvent>()
            .collect { videoCountEvent ->
                videoViewModel.updateCountInfo(videoCountEvent.videoCountInfo)
                // The like state drives both offAnimation's visibility and the icon directly. This
                // is separate from updateLikeIcon, which reads video.
                if (videoCountEvent.videoCountInfo.isLike) {
                    binding.offAnimation.visibility = View.VISIBLE
                    binding.btnLike.setImageResource(R.drawable.ic_video_like_on)
                } else {
                    binding.offAnimation.visibility = View.GONE
                    binding.btnLike.setImageResource(R.drawable.ic_like_off)
                }
            }
    }

    /**
     * Returns the notification links parsed from the arguments, or null when none were passed.
     */
    private fun getComments() = notificationLinks
}
