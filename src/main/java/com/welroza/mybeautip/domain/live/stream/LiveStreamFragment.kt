/*
 * Runs one live-broadcast screen. When the participant is the owner, it publishes camera video
 * through an FFLStreamer; everyone else watches through an FFLLivePlayer, and whichever of the two
 * is built supplies the FFLChat used to send chat. After the view is created it calls joinLive,
 * and the LiveJoin result triggers fetchLive. The GetLive result then leaves if the live is
 * cancelled or ended, or else takes the owner path (permissions, then a stream-key check, then the
 * streamer) or the viewer path (the player). Chat and custom messages from the SDK listeners
 * update counters, pinned chat, roles, chat suspension and live status, and refreshUi re-derives
 * visibility from live.status and isOwner. Picture-in-picture mode is driven by activity
 * view-model events and shrinks the root into a draggable window, clamped to the full-screen size
 * captured at first layout.
 */
package com.welroza.mybeautip.domain.live.stream

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.live.data.LiveStreamFragmentBase
import app.live2.LiveBindings.setStatusLabel
import app.live2.LiveBindings.loadProfileImage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import jp.wasabeef.glide.transformations.MaskTransformation
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import com.welroza.flipflop.CameraPosition
import com.welroza.flipflop.FFLLivePlayer
import com.welroza.flipflop.FFLLivePlayerListener
import com.welroza.flipflop.FFLStreamer
import com.welroza.flipflop.FFLStreamerListener
import com.welroza.flipflop.FFLite
import com.welroza.flipflop.FFLite.FFLChat
import com.welroza.flipflop.FFMessage
import com.welroza.flipflop.FFMessageType
import com.welroza.flipflop.FFStreamerConfig
import com.welroza.flipflop.FlipFlopException
import com.welroza.flipflop.FlipFlopLite
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatFragment
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel
import com.welroza.mybeautip.domain.live.stream.goods.LiveGoodsViewModel
import com.welroza.mybeautip.domain.live.stream.goods.LiveGoodsFragment
import com.welroza.mybeautip.domain.live.stream.influencer.LiveInfoSettingEvent
import com.welroza.mybeautip.domain.live.stream.influencer.LiveInfoSettingViewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.report.ReportDialog
import com.welroza.mybeautip.models.dto.CommonDialogParams
import com.welroza.mybeautip.models.dto.LiveCountInfo
import com.welroza.mybeautip.models.dto.PipInfo
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.models.dto.toLiveChat
import com.welroza.mybeautip.models.entity.BroadcastHeartRequest
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveChat
import com.welroza.mybeautip.models.entity.LiveChatOwner
import com.welroza.mybeautip.models.entity.LiveChatVisible
import com.welroza.mybeautip.models.entity.LiveHeartCount
import com.welroza.mybeautip.models.entity.LiveMeta
import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.models.entity.LiveStatusRequest
import com.welroza.mybeautip.models.entity.LiveStreamKeyState
import com.welroza.mybeautip.models.entity.LiveStreamKeyStateType
import com.welroza.mybeautip.models.entity.LiveUrl
import com.welroza.mybeautip.models.entity.LiveViewerStatus
import com.welroza.mybeautip.models.entity.LiveViewerType
import com.welroza.mybeautip.models.entity.Participant
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.createCountDownTimer
import com.welroza.mybeautip.util.discountPercent
import com.welroza.mybeautip.util.dpToPixels
import com.welroza.mybeautip.util.formatCountDown
import com.welroza.mybeautip.util.formatDateString
import com.welroza.mybeautip.util.formatPrice
import com.welroza.mybeautip.util.hideKeyboard
import com.welroza.mybeautip.util.isFragmentResumed
import com.welroza.mybeautip.util.launchOnViewLifecycle
import com.welroza.mybeautip.util.navigateToGoodsDetail
import com.welroza.mybeautip.util.parseDateMillis
import com.welroza.mybeautip.util.setStatusBarIconsLight
import com.welroza.mybeautip.util.shareText
import com.welroza.mybeautip.util.showLiveDialog
import com.welroza.mybeautip.util.showLiveSetting
import com.welroza.mybeautip.util.showReportDialog
import com.welroza.mybeautip.util.showToastResource
import address.search.UiEvent
import address.search.GsonProvider
import common.KeyboardHeightProvider
import address.search.FeedContentType
import address.search.ensurePermissions
import address.search.setOnSingleClickListener
import address.search.setThrottledClickListener
import app.binding.LiveStreamBinding
import app.dialog.CommonDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.live.repository.LiveEndDialog
import app.live.repository.LiveReadyFragment
import db.ParticipantListBottomSheet

class LiveStreamFragment : LiveStreamFragmentBase() {

    /**
     * Built only in startStreamer on the owner path, so every use outside that path first checks
     * isInitialized.
     */
    lateinit var fflStreamer: FFLStreamer
    /**
     * Built only in startPlayer on the viewer path. releaseLivePlayer and the status handlers
     * check isInitialized before touching it.
     */
    lateinit var fflLivePlayer: FFLLivePlayer
    /**
     * Taken from whichever of fflStreamer or fflLivePlayer was built. sendChatMessage needs it set
     * before the register button can send.
     */
    lateinit var fflChat: FFLChat
    /**
     * Read only when building FFStreamerConfig. While false, the streamer is prepared with the
     * back camera.
     */
    private var isFrontCamera = false

    /**
     * Viewer-side countdown shown while the live is READY. startCountDown replaces it, and
     * cancelTimers stops it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * timerTask and viewerTimer drive the owner's elapsed-time label during LIVE. Both are
     * cancelled and replaced together in startViewerTimer, and cancelled in cancelTimers.
     */
    private var timerTask: TimerTask? = null
    private var viewerTimer: Timer? = null
    /**
     * Counts consecutive streamer errors. onStarted resets it to 0, and onError retries only while
     * it is below 3. So after three failed retries in a row, no further retry happens until a
     * start succeeds.
     */
    var retryCount = 0

    /**
     * The first goods in live.goodsList flagged isMainGoods. The keyboard listener checks it
     * before re-showing the main goods card when the keyboard closes.
     */
    var mainGoods: Goods? = null
        private set

    lateinit var binding: LiveStreamBinding

    /**
     * Read from the "liveId" argument in onCreate and sent with every view-model request. It stays
     * 0 only if that argument is missing, and in that case the screen navigates up.
     */
    var liveId: Long = 0
        private set
    /**
     * Set by the GetLive result. UPDATE_BROADCAST, UPDATE_STATUS and URL_CHANGED replace it with
     * copies, while viewer and heart counts are written into it in place.
     */
    lateinit var live: Live

    /**
     * Set from the LiveJoin result. Its type decides isOwner, the role buttons and the chat rules.
     * Its type is mutated in place on manager changes, and it is replaced by a copy when
     * per-viewer chat suspension changes.
     */
    lateinit var participant: Participant

    /**
     * Fixed when GetLive arrives. It picks streamer versus player and gates most buttons and
     * status views.
     */
    var isOwner = false

    /**
     * Difference between the view position and the finger's raw position at ACTION_DOWN. It keeps
     * the grabbed point under the finger while the pip window is dragged.
     */
    private var dragOffsetX = 0f
    private var dragOffsetY = 0f

    /**
     * Back-press handler that setExpanded removes and recreates whenever the pip mode changes.
     */
    private lateinit var callback: OnBackPressedCallback

    /**
     * Restored from saved state, or created at first layout with the full-screen size. It holds
     * the pip flag and the window offset that survive recreation.
     */
    lateinit var pipInfo: PipInfo

    /**
     * Created in onCreate and dismissed in onDestroy, so it outlives each view instance.
     */
    private lateinit var heightProvider: KeyboardHeightProvider

    /**
     * Created in setupChatFragment and removed in onDestroyView. handleCustomMessage forwards pin,
     * visibility and role changes to it.
     */
    lateinit var liveChatFragment: LiveChatFragment

    /**
     * Created only by updateReadyFragment for the creator while the live is READY.
     * STREAM_KEY_STATUS_CHANGED tells it to show the start state.
     */
    lateinit var liveReadyFragment: LiveReadyFragment

    /**
     * The first four view models are scoped to this fragment. activityViewModel is shared with the
     * activity and carries pip, refresh and count events.
     */
    private val liveStreamViewModel: LiveStreamViewModel by viewModels()
    private val liveGoodsViewModel: LiveGoodsViewModel by viewModels()
    internal val liveChatViewModel: LiveChatViewModel by viewModels()
    private val liveInfoSettingViewModel: LiveInfoSettingViewModel by viewModels()
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // liveId must arrive as a Long argument. Otherwise the screen pops back and onCreate
        // returns early, skipping the pipInfo restore and the keyboard provider.
        liveId = arguments?.get("liveId") as? Long ?: run {
            findNavController().navigateUp()
            return
        }
        (savedInstanceState?.getParcelable("pipInfo") as? PipInfo)?.let {
            pipInfo = it
        }
        heightProvider = KeyboardHeightProvider(activity)
        appEventsLog()
    }

    /**
     * Logs an AppEventsLogger event carrying content type "Live", the current user and liveId.
     */
    fun appEventsLog() {
        val bundle = Bundle()
        bundle.putString("fb_content_type", "Live")
        bundle.putString("currentUser", SessionManager.currentUser)
        bundle.putLong("fb_content_id", liveId)

        AppEventsLogger.newLogger(context!!).logEvent("test live log event with params", bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LiveStreamBinding.inflate(LayoutInflater.from(context))

        // ADJUST_NOTHING stops the window from resizing for the keyboard. setupKeyboardHeight
        // moves the bottom menu and comment area by the measured keyboard height instead.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        heightProvider.dismiss()
    }

    /**
     * Child fragments are removed with commitAllowingStateLoss because the state may already be
     * saved at this point. Timers and both SDK objects are released before the final counts are
     * posted and super runs.
     */
    override fun onDestroyView() {
        if (::liveChatFragment.isInitialized) {
            childFragmentManager.beginTransaction().remove(liveChatFragment).commitAllowingStateLoss()
        }

        if (::liveReadyFragment.isInitialized) {
            childFragmentManager.beginTransaction().remove(liveReadyFragment)
                .commitAllowingStateLoss()
        }

        setStatusBarIconsLight(false)
        cancelTimers()
        releaseStreamer()
        this.releaseLivePlayer()

        if (::live.isInitialized) {
            // A non-owner leaving lowers the posted viewer count by one. For example, a
            // viewerCount of 10 is posted as 9, while an owner posts 10 unchanged.
            val finalViewCount: Int = if (isOwner) live.viewerCount else live.viewerCount - 1
            val liveCountInfo = LiveCountInfo(live.id, finalViewCount, live.heartCount)

            activityViewModel.postEvent(UiEvent.LiveCountEvent(liveCountInfo))
        }

        super.onDestroyView()
    }

    /**
     * Only the streamer is stopped here. The player is left running, so a viewer's playback is not
     * stopped by this method.
     */
    override fun onPause() {
        super.onPause()

        if (::fflStreamer.isInitialized) this.fflStreamer.stop()
    }

    /**
     * The CheckLiveStatus result re-enters and restarts whichever SDK object exists, which resumes
     * the stream stopped in onPause. If the live has ended or been cancelled meanwhile, it leaves
     * instead.
     */
    override fun onResume() {
        super.onResume()
        liveStreamViewModel.fetchLiveStatus(liveId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("pipInfo", pipInfo)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and collectors are installed before joinLive, so the LiveJoin, GetLive and
        // goods results are collected by this view.
        setStatusBarIconsLight(true)
        setupLayoutListener()
        setupClickListeners()
        observe()

        if (::pipInfo.isInitialized) {
            setExpanded(pipInfo.isPipMode)
        } else {
            setExpanded(false)
        }
        (binding.fflLive.videoSurfaceView as SurfaceView).setZOrderMediaOverlay(true)
        // Starts the join, then fetch, then start chain handled in collectStreamEvent. Goods load
        // independently.
        liveStreamViewModel.joinLive(liveId)
        liveGoodsViewModel.loadGoods(liveId)
    }

    /**
     * Captures the full-screen size once, as the drag bounds for the pip window.
     */
    private fun setupLayoutListener() {
        val root = binding.root
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first call so later layouts, such as the pip
                // shrink, cannot overwrite the stored full-screen size. A pipInfo restored from
                // saved state is kept as is.
                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Full-screen size is the bounds the pip window may be dragged within
                if (!::pipInfo.isInitialized) {
                    pipInfo = PipInfo(originWidth = root.width, originHeight = root.height)
                }
            }
        })
    }

    private fun setupClickListeners() {
        setupKeyboardHeight()

        binding.ivClose.setOnClickListener { exitLive() }
        binding.ivPipClose.setOnClickListener { exitLive() }
        // A selected mute icon means muted, and the new selected state is passed straight to the
        // player.
        binding.ivPipMute.setOnClickListener {
            binding.ivPipMute.isSelected = !binding.ivPipMute.isSelected
            fflLivePlayer.mute(binding.ivPipMute.isSelected)
        }
        binding.ivPip.setOnClickListener { requestPipMode(true) }
        binding.ivPipExpand.setOnClickListener { requestPipMode(false) }
        binding.ivSetting.setOnClickListener {
            // Ending there stops the camera's stream; the settings sheet sends END itself.
            showLiveSetting(live) { releaseStreamer() }
        }
        binding.ivCamera.setOnClickListener { liveStreamViewModel.switchCamera() }
        // Only the owner can open the participant list. Opening it also hides the dot that a
        // MANAGER_OUT message shows.
        binding.clLiveViewer.setOnClickListener {
            if (isOwner) {
                val dialog = ParticipantListBottomSheet().apply {
                    arguments = bundleOf("liveId" to this@LiveStreamFragment.liveId)
                }
                dialog.show(childFragmentManager, ParticipantListBottomSheet::class.toString())
                binding.ivManagerOutNoti.visibility = View.GONE
            }
        }

        // A touch-down on the comment field triggers checkLogin. Returning false lets the EditText
        // still take focus and open the keyboard.
        binding.etComment.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                checkLogin()
            }
            false
        }
        // The owner and managers send whenever the button fires, whatever isEnabled is. Other
        // viewers send only when setThrottledClickListener reports isEnabled, and otherwise get
        // the spammer toast.
        binding.ivRegister.setThrottledClickListener(
            { !binding.etComment.text.isNullOrEmpty() }
        ) { isEnabled ->
            if (isOwner || participant.type == LiveViewerType.MANAGER) {
                sendChatMessage()
            } else {
                if (isEnabled) {
                    sendChatMessage()
                } else {
                    showToastResource(R.string.chatSpammerMsg)
                }
            }
        }
        binding.ivShare.setOnSingleClickListener {
            shareText(liveId, live.title, "live")
        }
        binding.ivTrash.setOnClickListener { showDeleteDialog() }
        // Sends the current prohibit state to observeChat. The icon's selected state changes only
        // when a CHAT or NO_CHAT message arrives, not here.
        binding.ivChatProhibit.setOnClickListener {
            liveStreamViewModel.observeChat(liveId, binding.ivChatProhibit.isSelected)
        }
        binding.ivReport.setOnClickListener {
            if (checkLogin()) {
                showReport(ReportType.ReportLive(liveId))
            }
        }
        // The full-screen heart overlay hides itself whether its animation finishes or is
        // cancelled.
        binding.lavHeart.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.lavHeart.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                binding.lavHeart.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // Sends a heart only for a logged-in user. It plays the small icon animation and shows the
        // overlay, which the listener above hides again.
        binding.ivHeart.setOnClickListener {
            if (checkLogin()) {
                liveStreamViewModel.sendHeart(liveId, BroadcastHeartRequest())
                binding.lavHeartIcon.playAnimation()
                binding.lavHeart.playAnimation()
                binding.lavHeart.visibility = View.VISIBLE
            }
        }
        binding.ivGoods.setOnClickListener {
            val dialog = LiveGoodsFragment().apply {
                arguments = bundleOf("liveId" to liveId)
            }
            dialog.show(childFragmentManager, LiveGoodsFragment::class.toString())
        }
    }

    /**
     * Each collector runs in its own child coroutine, so one suspended collect cannot block the
     * others. All of them stop with the view lifecycle.
     */
    private fun observe() {
        launchOnViewLifecycle {
            launch { collectGoodsEvent() }
            launch { collectInfoSettingEvent() }
            launch { collectStreamEvent() }
            launch { collectPipEnterEvent() }
            launch { collectPipExitEvent() }
        }
    }

    private suspend fun collectGoodsEvent() {
        liveGoodsViewModel.state.collectLatest { event ->
            if (event is LiveGoodsViewModel.LiveGoodsAction.GetLiveGoods) {
                updateGoodsList(event.goods)
            }
        }
    }

    private suspend fun collectInfoSettingEvent() {
        liveInfoSettingViewModel.event.collectLatest { event ->
            if (event is LiveInfoSettingEvent.StreamKeyChecked) {
                if (isLiveOrReady()) {
                    if (isStreamKeyInactive(event.state)) {
                        startReadyFlow()
                    } else {
                        exitAlreadyLive()
                    }
                } else {
                    startReadyFlow()
                }
            } else if (event is LiveInfoSettingEvent.StreamKeyCheckedForStart) {
                if (isStreamKeyInactive(event.state)) {
                    startStreaming()
                } else {
                    exitAlreadyLive()
                }
            }
        }
    }

    private suspend fun collectStreamEvent() {
        liveStreamViewModel.stateFlow.collectLatest { event ->
            when (event) {
                is LiveStreamViewModel.LiveStreamAction.ErrorAction -> {
                    // Every error navigates up. Only "access_denied" adds the exile toast first.
                    if (event.error.error == "access_denied") {
                        showToastResource(R.string.toastExlieUser)
                    }
                    findNavController().navigateUp()
                }

                is LiveStreamViewModel.LiveStreamAction.LiveJoin -> {
                    participant = event.participant
                    // ACTIVE participants go on to fetchLive and EXILE participants are sent back.
                    // Any other status leaves the screen without live data.
                    if (participant.status == LiveViewerStatus.ACTIVE) {
                        liveStreamViewModel.fetchLive(liveId)
                    } else if (participant.status == LiveViewerStatus.EXILE) {
                        showToastResource(R.string.toastExlieUser)
                        findNavController().navigateUp()
                    }
                }

                is LiveStreamViewModel.LiveStreamAction.GetLive -> {
                    live = event.live
                    // isOwner is derived here and stays fixed for this screen. Cancelled or ended
                    // lives leave at once. The owner needs permissions and a stream-key check
                    // before the streamer is built, while viewers build the player directly.
                    isOwner = participant.type == LiveViewerType.OWNER
                    when (live.status) {
                        LiveStatus.CANCEL, LiveStatus.END -> finishLive(live.status)
                        else -> if (isOwner) {
                            checkPermissionAndPrepare()
                        } else {
                            startLiveFlow()
                        }
                    }
                }

                is LiveStreamViewModel.LiveStreamAction.SwitchCamera -> {
                    // liveManager() may return null, in which case the camera switch is skipped.
                    fflStreamer.liveManager()?.switchCamera()
                }

                is LiveStreamViewModel.LiveStreamAction.CheckLiveStatus -> {
                    // Result of the onResume status check. On the first resume neither SDK object
                    // exists yet, so only the cancel/end branch can act.
                    when (event.live.status) {
                        LiveStatus.CANCEL, LiveStatus.END -> finishLive(event.live.status)
                        else -> {
                            if (::fflStreamer.isInitialized) {
                                fflStreamer.enter()
                                startStreaming()
                            }
                            // The player restarts only when the live is loaded and has a url.
                            if (::fflLivePlayer.isInitialized && ::live.isInitialized) {
                                live.url?.let { url ->
                                    fflLivePlayer.enter()
                                    fflLivePlayer.start(url)
                                }
                            }
                        }
                    }
                }

                is LiveStreamViewModel.LiveStreamAction.HeartCount -> {
                    setHeartCount2(event.count)
                }

                else -> {}
            }
        }
    }

    /**
     * PipMode events are split by their flag into an enter and an exit collector. Both store the
     * flag in pipInfo before applyPipLayout reads it, and onSaveInstanceState later saves it.
     */
    private suspend fun collectPipEnterEvent() {
        activityViewModel.getEventEmitter().events
            .filter { it is UiEvent.PipMode && it.isPipMode }
            .collectLatest {
                if (::pipInfo.isInitialized) {
                    pipInfo.isPipMode = true
                }
                applyPipLayout()
            }
    }

    private suspend fun collectPipExitEvent() {
        activityViewModel.getEventEmitter().events
            .filter { it is UiEvent.PipMode && !it.isPipMode }
            .collectLatest {
                if (::pipInfo.isInitialized) {
                    pipInfo.isPipMode = false
                }
                applyPipLayout()
            }
    }

    /**
     * The listener is cleared first, so callbacks such as onPrepared, which would call
     * startPlayback, are not delivered to this fragment during stop and exit.
     */
    private fun releaseLivePlayer() {
        if (::fflLivePlayer.isInitialized) {
            fflLivePlayer.listener = null
            fflLivePlayer.stop()
            fflLivePlayer.exit()
        }
    }

    /**
     * Same order as releaseLivePlayer. It is also called from the settings sheet's end callback
     * and when an owner's live ends.
     */
    internal fun releaseStreamer() {
        if (::fflStreamer.isInitialized) {
            fflStreamer.listener = null
            fflStreamer.stop()
            fflStreamer.exit()
        }
    }

    private fun cancelTimers() {
        timerTask?.cancel()
        viewerTimer?.cancel()
        countDownTimer?.cancel()
    }

    /**
     * Asks the live feed to refresh, then opens LiveEndDialog for this liveId from within
     * showLiveDialog's callback.
     */
    private fun showLiveFinishDialog() {
        activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.LIVE))
        showLiveDialog {
            val bundle = bundleOf("liveId" to liveId)
            val dialog = LiveEndDialog().apply {
                arguments = bundle
            }
            dialog.show(childFragmentManager, dialog.tag)
        }
    }

    /**
     * Needs both live and participant. The chat fragment, notice, role buttons and main goods are
     * set up first, and refreshUi finally applies all status-dependent visibility.
     */
    private fun bindLiveInfo() {
        setupChatFragment()
        setupNotice()
        updateHostButtons()
        updateMainGoods()

        loadProfileImage(Glide.with(binding.root.context), live.createdBy.avatarUrl, binding.ivProfile)
        binding.nickName.text = live.createdBy.username
        binding.title.text = live.title
        binding.viewer.text = live.viewerCount.toString()
        binding.likeCount.text = live.heartCount.toString()
        binding.ivMute.visibility = if (live.isSoundOn) View.GONE else View.VISIBLE
        // The prohibit icon is selected exactly when chat is not allowed, which matches what
        // handleCustomMessage sets for CHAT and NO_CHAT.
        setChatSuspended(!live.canChat)
        binding.ivChatProhibit.isSelected = !live.canChat
        refreshUi()
    }

    /**
     * Edits the existing layout params in place. Passing -1 for both means MATCH_PARENT, as used
     * when leaving pip.
     */
    private fun setRootSize(width: Int, height: Int) {
        val layoutParams = binding.root.layoutParams
        layoutParams.width = width
        layoutParams.height = height
    }

    private fun updateHostButtons() {
        // Owners get settings, managers get the chat-prohibit button and members lose it. Other
        // types change nothing, and updateActionButtons later overrides the owner's prohibit
        // button by status.
        when (participant.type) {
            LiveViewerType.OWNER -> {
                binding.ivSetting.visibility = View.VISIBLE
            }

            LiveViewerType.MANAGER -> {
                binding.ivChatProhibit.visibility = View.VISIBLE
            }

            LiveViewerType.MEMBER -> {
                binding.ivChatProhibit.visibility = View.GONE
            }

            else -> {}
        }
    }

    private fun setupChatFragment() {
        // Passes the stream id, the participant and the pinned message, copied with isPin set, or
        // null when nothing is pinned.
        val bundle = bundleOf(
            "streamId" to live.id,
            "liveViewer" to participant,
            "liveChat" to live.pinMessage?.copy(isPin = true)
        )
        liveChatFragment = LiveChatFragment().apply {
            arguments = bundle
        }
        // replace swaps in the new instance when bindLiveInfo runs again, instead of stacking chat
        // fragments.
        childFragmentManager.beginTransaction().replace(R.id.fcv_chat, liveChatFragment).commit()
    }

    private fun updateActionButtons() {
        // While LIVE, the owner gets chat-prohibit and camera and loses close and share. Trash
        // shows only while SCHEDULED. Viewers get report and pip only while LIVE.
        if (isOwner) {
            binding.ivChatProhibit.visibility = if (live.status == LiveStatus.LIVE) View.VISIBLE else View.GONE
            binding.ivCamera.visibility = if (live.status == LiveStatus.LIVE) View.VISIBLE else View.GONE
            binding.ivClose.visibility = if (live.status == LiveStatus.LIVE) View.GONE else View.VISIBLE
            binding.ivShare.visibility = if (live.status == LiveStatus.LIVE) View.GONE else View.VISIBLE
            binding.ivTrash.visibility = if (live.status == LiveStatus.SCHEDULED) View.VISIBLE else View.GONE
        } else {
            binding.ivReport.visibility = if (live.status == LiveStatus.LIVE) View.VISIBLE else View.GONE
            binding.ivPip.visibility = if (live.status == LiveStatus.LIVE) View.VISIBLE else View.GONE
        }
    }

    /**
     * Suspending always disables input. Re-enabling happens only if this participant is not
     * individually suspended, so a global CHAT after NO_VIEWER_CHAT keeps this viewer's input off.
     * Neither branch re-enables chat once the individual suspension is lifted while global chat is
     * still off.
     */
    private fun setChatSuspended(suspended: Boolean) {
        if (suspended) {
            binding.etComment.isEnabled = false
            binding.ivRegister.isEnabled = false
            binding.etComment.hint = getString(R.string.hintLiveChatSuspend)
            binding.etComment.clearFocus()
            hideKeyboard(binding.etComment)
        } else if (!participant.isChatSuspend) {
            binding.etComment.isEnabled = true
            binding.ivRegister.isEnabled = true
            binding.etComment.hint = getString(R.string.hintLiveChatEnable)
        }
    }

    private fun setViewerChatSuspended(suspended: Boolean) {
        // The per-viewer flag is stored before setChatSuspended runs, so its isChatSuspend check
        // sees the new value.
        participant = participant.copy(isChatSuspend = suspended)
        setChatSuspended(suspended)
    }

    private fun sendChatMessage() {
        // The sender's type is attached as JSON optProps alongside the text, and the input is
        // cleared after sending.
        val liveChatOwner = LiveChatOwner(participant.type)
        val data = Gson().toJson(liveChatOwner)
        fflChat.sendMessage(binding.etComment.text.toString(), optProps = data)
        binding.etComment.text.clear()
    }

    /**
     * Leaves the live on the server side, then pops this screen.
     */
    private fun exitLive() {
        liveStreamViewModel.leaveLive(liveId)
        findNavController().navigateUp()
    }

    private fun requestPipMode(enabled: Boolean) {
        // Only posts the request. The layout changes when a PipMode event arrives through the
        // activity view model's emitter in the pip collectors.
        activityViewModel.postEvent(UiEvent.PipMode(enabled))
    }

    private fun showReport(type: ReportType) {
        showReportDialog(this, type, object : ReportDialog.ReportListener {
            override fun onReportResult(isReported: Boolean, reportType: ReportType) {
                // Shows the reported toast on every result callback, whatever isReported says.
                showToastResource(R.string.toastReportedLive)
            }
        })
    }

    private fun updateCommentArea() {
        binding.clCommentArea.visibility = if (live.status == LiveStatus.LIVE) View.VISIBLE else View.GONE
    }

    /**
     * The ready fragment is shown only to the live's creator, matched by SessionManager.memberId,
     * and only while the live is READY. Any other case hides its container.
     */
    private fun updateReadyFragment() {
        if (live.status == LiveStatus.READY && live.createdBy.id == SessionManager.memberId) {
            val bundle = bundleOf("liveInfo" to live)
            liveReadyFragment = LiveReadyFragment().apply {
                arguments = bundle
            }
            childFragmentManager.beginTransaction().replace(R.id.fcv_ready, liveReadyFragment).commit()
            binding.fcvReady.visibility = View.VISIBLE
        } else {
            binding.fcvReady.visibility = View.GONE
        }
    }

    private fun updateChatVisibility() {
        binding.fcvChat.visibility = if (live.status == LiveStatus.LIVE) View.VISIBLE else View.GONE
    }

    private fun updateMainGoods() {
        // A null goods list, or one with no main goods, hides the card and leaves mainGoods null.
        mainGoods = live.goodsList?.find { it.isMainGoods }
        binding.clGoodsMain.root.visibility = if (mainGoods != null) View.VISIBLE else View.GONE
        mainGoods?.let(this::bindGoodsMain)
    }

    private fun updateGoodsList(goodsList: List<Goods>?) {
        // INVISIBLE keeps the goods button's layout space when the list is null or empty.
        // Otherwise the first goods' thumbnail is masked into the button and the count shows the
        // list size.
        if (goodsList.isNullOrEmpty()) {
            binding.ivGoods.visibility = View.INVISIBLE
            binding.tvGoodsCount.visibility = View.INVISIBLE
        } else {
            binding.ivGoods.visibility = View.VISIBLE
            binding.tvGoodsCount.visibility = View.VISIBLE
            Glide.with(binding.root.context)
                .load(goodsList[0].thumbnailUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.background_profile))
                    )
                )
                .placeholder(R.drawable.background_profile)
                .into(binding.ivGoods)
            binding.tvGoodsCount.text = goodsList.size.toString()
        }
    }

    private fun updateLiveViewer() {
        // Hidden while SCHEDULED. Selected state marks the owner, and viewers in LIVE lose the box
        // background.
        binding.clLiveViewer.visibility = if (live.status == LiveStatus.SCHEDULED) View.GONE else View.VISIBLE
        binding.ivLiveViewer.isSelected = isOwner

        if (live.status == LiveStatus.LIVE && !isOwner) {
            binding.clLiveViewer.background = null
        }
    }

    private fun updateThumbnail() {
        // The dark color filter is always applied. The thumbnail covers the video when the screen
        // is hidden. The owner sees video only during READY or LIVE, and a viewer only during
        // LIVE: for example, a viewer in READY with isScreenShow true still sees the thumbnail.
        Glide.with(binding.root.context).load(live.thumbnailUrl).into(binding.ivThumbnail)
        binding.ivThumbnail.setColorFilter(resources.getColor(R.color.color_33000000, null))
        if (live.isScreenShow) {
            if (isOwner) {
                binding.ivThumbnail.visibility = if (isLiveOrReady()) View.GONE else View.VISIBLE
            } else {
                binding.ivThumbnail.visibility = if (live.status == LiveStatus.LIVE) View.GONE else View.VISIBLE
            }
        } else {
            binding.ivThumbnail.visibility = View.VISIBLE
        }
    }

    private fun updateLiveStatusViews() {
        // The countdown is for viewers during READY. The elapsed-time label is for the owner in
        // any status but SCHEDULED. The reservation block shows only while SCHEDULED.
        binding.tvLiveCountDown.visibility = if (isOwner || live.status != LiveStatus.READY) View.GONE else View.VISIBLE
        binding.tvTime.visibility = if (isOwner && live.status != LiveStatus.SCHEDULED) View.VISIBLE else View.GONE
        binding.llReserveDateTime.visibility = if (live.status == LiveStatus.SCHEDULED) View.VISIBLE else View.GONE
        when (live.status) {
            // An owner in LIVE starts the elapsed timer and records this live as in progress,
            // which clearLiveId later resets. A viewer in READY starts the countdown.
            LiveStatus.LIVE -> if (isOwner) {
                startViewerTimer()
                SessionManager.setInProgressLiveId(liveId)
            }
            LiveStatus.READY -> if (!isOwner) startCountDown()
            LiveStatus.SCHEDULED -> {
                binding.reserveDate.text = live.startedAt.formatDateString(outputFormat = "MM.dd (EE)")
                binding.reserveTime.text = live.startedAt.formatDateString(outputFormat = "HH:mm")

                // Both dates are cut to whole days through the "yyyy.MM.dd" pattern, then divided
                // by milliseconds per day. A live tomorrow gives 1, and today gives 0, shown as
                // "Day". This requires formatDateString's default output to parse with this
                // pattern.
                val df = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                val reserveTime = df.parse(live.startedAt.formatDateString())!!.time / 86400000
                val currentTime = df.parse(df.format(Calendar.getInstance().time))!!.time / 86400000
                val remainDays = reserveTime - currentTime

                if (remainDays == 0L) {
                    binding.reserveDday.text = getString(R.string.liveReservedDday, "Day")
                } else {
                    binding.reserveDday.text = getString(R.string.liveReservedDday, remainDays.toString())
                }
            }
            else -> {}
        }
    }

    private fun setupNotice() {
        setNoticeText(live.notice)
        // Horizontal scrolling together with a selected state is what lets a single-line TextView
        // run as a marquee.
        binding.tvNoticeMsg.setHorizontallyScrolling(true)
        binding.tvNoticeMsg.isSelected = true
        // A selected toggle collapses the notice bar to wrap the icon alone. Deselecting restores
        // the full-width label and message.
        binding.ivNoticeToggle.setOnClickListener {
            binding.ivNoticeToggle.isSelected = !binding.ivNoticeToggle.isSelected
            val layoutParams = binding.clNotice.layoutParams
            if (binding.ivNoticeToggle.isSelected) {
                binding.tvNoticeMsg.visibility = View.GONE
                binding.tvNoticeLabel.visibility = View.GONE
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                binding.tvNoticeMsg.visibility = View.VISIBLE
                binding.tvNoticeLabel.visibility = View.VISIBLE
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            binding.clNotice.requestLayout()
        }
    }

    private fun setNoticeText(notice: String?) {
        // Newlines become spaces so the notice fits the one-line marquee. A null or empty notice
        // hides the bar.
        val noticeText = notice?.replace("\n", " ")
        binding.tvNoticeMsg.text = noticeText
        binding.clNotice.visibility = if (noticeText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindGoodsMain(goods: Goods) {
        binding.clGoodsMain.apply {
            Glide.with(requireContext())
                .load(goods.thumbnailUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.background_community_event))
                    )
                )
                .placeholder(R.drawable.background_community_placeholder)
                .into(thumbnail)
            fixedPrice.text = getString(R.string.paymentTHB, formatPrice(goods.fixedPrice))
            // The fixed price is struck through, and the discount is computed from the fixed and
            // sale prices.
            fixedPrice.paintFlags = fixedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            goodsPrice.text = getString(R.string.paymentTHB, formatPrice(goods.salePrice))
            discount.text = getString(R.string.discount, discountPercent(goods.fixedPrice, goods.salePrice))
            title.text = goods.displayName
            // Taps do nothing for the owner. A viewer first asks for pip mode, so playback
            // continues in the small window while the goods detail opens.
            root.setOnClickListener {
                if (!isOwner) {
                    requestPipMode(true)
                    navigateToGoodsDetail(goods.id)
                }
            }
        }
    }

    private fun setViewerCount2(count: Long) {
        // live.viewerCount is kept in sync because onDestroyView posts it as the final count.
        live.viewerCount = count.toInt()
        binding.viewer.text = count.toString()
    }

    /**
     * Stores the new count, then animates the label from its displayed number to it over 500 ms;
     * for example, 12 counts up to 20. The label must hold an integer, which bindLiveInfo sets.
     */
    private fun setHeartCount2(count: Int) {
        live.heartCount = count
        val anim = ValueAnimator.ofInt(binding.likeCount.text.toString().toInt(), count)
        anim.duration = 500

        anim.addUpdateListener {
            binding.likeCount.text = (it.animatedValue as Int).toString()
        }
        anim.start()
    }

    private fun startStreaming() {
        // Starts only when the streamer exists, the live is READY or LIVE, and the fragment is
        // resumed. onPrepared, CheckLiveStatus and StreamKeyCheckedForStart all go through this
        // guard.
        if (::fflStreamer.isInitialized && isLiveOrReady() && isFragmentResumed) {
            fflStreamer.start()
        }
    }

    private fun retryStream() {
        // Same guard as startStreaming. Each retry raises retryCount, which onError compares with
        // 3.
        if (::fflStreamer.isInitialized && isLiveOrReady() && isFragmentResumed) {
            fflStreamer.retry()
            retryCount++
        }
    }

    private fun startCountDown() {
        // The previous timer is cancelled first, so repeated refreshUi calls do not stack
        // countdowns.
        countDownTimer?.cancel()
        // Counts down to five minutes after the scheduled start
        countDownTimer = createCountDownTimer(parseDateMillis(live.startedAt) + 300000) { remain ->
            binding.tvLiveCountDown.text = formatCountDown(remain)
        }.start()
    }

    private fun startViewerTimer() {
        // The task runs every second on the Timer's own thread. UI writes are posted through
        // runOnUiThread, and the timer cancels itself once the two-hour end is reached.
        val timer = Timer()
        val startedAt = parseDateMillis(live.startedAt)
        // The broadcast time is limited to two hours from the start
        val endTime = startedAt + 7200000
        var lastElapsedSeconds = -1L
        timerTask?.cancel()
        viewerTimer?.cancel()
        viewerTimer = timer
        val task = object : TimerTask() {
            override fun run() {
                val now = System.currentTimeMillis()
                if (now >= endTime) {
                    timer.cancel()
                    return
                }
                val elapsedSeconds = (now - startedAt) / 1000
                // Skips ticks within the same whole second. For example, at 90.5 s elapsed,
                // elapsedSeconds is 90 and the label shows formatCountDown(90500).
                if (elapsedSeconds == lastElapsedSeconds) return
                lastElapsedSeconds = elapsedSeconds
                activity?.runOnUiThread {
                    binding.tvTime.text = formatCountDown(now - startedAt)
                }
            }
        }
        timerTask = task
        timer.schedule(task, 0L, 1000L)
    }

    /**
     * Viewer path: builds the player and then binds the screen.
     */
    private fun startLiveFlow() {
        startPlayer()
        bindLiveInfo()
    }

    /**
     * Acts only when a streamer exists, so it does nothing on a viewer. The status update waits
     * one second after stopping and is cancelled if the view is destroyed first.
     */
    internal fun stopLive(status: LiveStatus) {
        if (::fflStreamer.isInitialized) {
            fflStreamer.stop()
            viewLifecycleOwner.lifecycleScope.launch {
                delay(1000)
                liveInfoSettingViewModel.updateStatus(liveId, status)
            }
        }
    }

    /**
     * Clears the in-progress id, shows the cancel or finish toast, asks the feed to refresh and
     * leaves.
     */
    private fun finishLive(status: LiveStatus) {
        clearLiveId()
        if (status == LiveStatus.CANCEL) {
            showToastResource(R.string.liveCanceled)
        } else {
            showToastResource(R.string.liveFinished)
        }
        activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.LIVE))
        findNavController().navigateUp()
    }

    /**
     * Mutates the participant's type in place, then updates the chat fragment and the role
     * buttons.
     */
    private fun setViewerType(type: LiveViewerType) {
        participant.type = type
        liveChatFragment.updateViewerType(type)
        updateHostButtons()
    }

    /**
     * Dispatches on customType, parsing message.data as the JSON model each type needs. Unknown
     * types are ignored.
     */
    private fun handleCustomMessage(message: FFMessage) {
        when (message.customType) {
            "HEART_COUNT" -> {
                val liveHeartCount = GsonProvider.gson.fromJson(
                    message.data,
                    LiveHeartCount::class.java
                )
                setHeartCount2(liveHeartCount.heartCount)
            }

            "PIN" -> {
                val liveChat = GsonProvider.gson.fromJson(
                    message.data,
                    LiveChat::class.java
                )
                val pinnedChat = liveChat.copy(isPin = true)
                liveChatFragment.showPinnedChat(pinnedChat)
            }

            "NO_PIN" -> {
                val liveChat = GsonProvider.gson.fromJson(
                    message.data,
                    LiveChat::class.java
                )
                liveChatFragment.hidePinnedChat()
            }

            "VISIBLE_MESSAGE" -> {
                val liveChat = GsonProvider.gson.fromJson(
                    message.data,
                    LiveChatVisible::class.java
                )
                liveChatFragment.updateChatItemState(liveChat.messageId, true)
            }

            "INVISIBLE_MESSAGE" -> {
                val liveChat = GsonProvider.gson.fromJson(
                    message.data,
                    LiveChatVisible::class.java
                )
                liveChatFragment.updateChatItemState(liveChat.messageId, false)
            }

            "CHAT" -> {
                setChatSuspended(false)
                binding.ivChatProhibit.isSelected = false
            }

            "NO_CHAT" -> {
                setChatSuspended(true)
                binding.ivChatProhibit.isSelected = true
            }

            "EXILE" -> {
                showToastResource(R.string.toastExlieUser)
                findNavController().navigateUp()
            }

            "MANAGER" -> {
                setViewerType(LiveViewerType.MANAGER)
            }

            "NO_MANAGER" -> {
                setViewerType(LiveViewerType.MEMBER)
            }

            "MANAGER_OUT" -> {
                binding.ivManagerOutNoti.visibility = View.VISIBLE
            }

            "VIEWER_CHAT" -> {
                setViewerChatSuspended(false)
            }

            "NO_VIEWER_CHAT" -> {
                setViewerChatSuspended(true)
            }

            "FORCE_END" -> stopLive(LiveStatus.END)
            "FORCE_CANCEL" -> stopLive(LiveStatus.CANCEL)

            "UPDATE_BROADCAST" -> {
                val liveMeta = GsonProvider.gson.fromJson(
                    message.data,
                    LiveMeta::class.java
                )
                live = live.copy(
                    title = liveMeta.title,
                    startedAt = liveMeta.startedAt,
                    thumbnailUrl = liveMeta.thumbnailUrl,
                    notice = liveMeta.notice,
                    isScreenShow = liveMeta.isScreenShow,
                    isSoundOn = liveMeta.isSoundOn,
                    goodsList = liveMeta.goodsList
                )
                binding.title.text = liveMeta.title
                binding.ivMute.visibility = if (liveMeta.isSoundOn) View.GONE else View.VISIBLE
                setNoticeText(liveMeta.notice)
                updateThumbnail()

                if (isOwner) {
                    fflStreamer.liveManager()?.muteAudio(!liveMeta.isSoundOn)
                    fflStreamer.liveManager()?.muteVideo(!liveMeta.isScreenShow)
                }
                activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.LIVE))
            }

            "STREAM_KEY_STATUS_CHANGED" -> {
                val streamKeyState = GsonProvider.gson.fromJson(
                    message.data,
                    LiveStreamKeyState::class.java
                )

                // Reacts only when the ready fragment exists on this screen and the key became
                // ACTIVE.
                if (::liveReadyFragment.isInitialized &&
                    streamKeyState.state == LiveStreamKeyStateType.ACTIVE
                ) {
                    liveReadyFragment.showStartReady()
                }
            }

            "UPDATE_STATUS" -> {
                activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.LIVE))
                val liveStatusUpdate = GsonProvider.gson.fromJson(
                    message.data,
                    LiveStatusRequest::class.java
                )
                // A missing startedAt keeps the previous value. The owner moving to READY
                // re-checks permissions and the key before starting, and a viewer moving to LIVE
                // starts playback with the new url. handleStatusChange then updates the screen.
                live = live.copy(
                    status = liveStatusUpdate.status,
                    url = liveStatusUpdate.url,
                    startedAt = liveStatusUpdate.startedAt ?: live.startedAt
                )

                if (isOwner && liveStatusUpdate.status == LiveStatus.READY) {
                    checkPermissionAndStart()
                } else if (!isOwner && liveStatusUpdate.status == LiveStatus.LIVE) {
                    startPlayback()
                }

                handleStatusChange()
            }

            "URL_CHANGED" -> {
                val liveUrl = GsonProvider.gson.fromJson(
                    message.data,
                    LiveUrl::class.java
                )
                // Only viewers restart playback; the owner's url is updated without further
                // action.
                live = live.copy(url = liveUrl.url)

                if (!isOwner) {
                    startPlayback()
                }
            }

            else -> {}
        }
    }

    /**
     * JOIN and LEAVE update the viewer count from participantCount. Every other message is added
     * as chat when it has text, and is then always passed to the custom-message handler.
     */
    private fun handleChatMessage(message: FFMessage) {
        when (message.messageType) {
            FFMessageType.JOIN -> {
                // The join line is skipped for user ids containing "guest" and for the live's
                // creator, but the count is updated either way.
                if (!message.userId.contains("GUEST".lowercase(Locale.ROOT)) &&
                    message.userId != live.createdBy.id.toString()
                ) {
                    message.toLiveChat()?.let { liveChat ->
                        liveChatViewModel.addChat(
                            liveChat.copy(
                                message = getString(
                                    R.string.liveJoinMsg,
                                    message.username
                                )
                            )
                        )
                    }
                }
                setViewerCount2(message.participantCount.toLong())
            }

            FFMessageType.LEAVE -> {
                setViewerCount2(message.participantCount.toLong())
            }

            else -> {
                if (!message.message.isNullOrEmpty()) {
                    val chat = message.toLiveChat()
                    if (chat != null) {
                        liveChatViewModel.addChat(chat)
                    }
                }
                handleCustomMessage(message)
            }
        }
    }

    private fun setPlayerListenerState() {
        fflLivePlayer.listener = (object : FFLLivePlayerListener {
            override fun onStarted() {}

            override fun onStopped() {}

            override fun onBuffering() {}

            override fun onCompleted() {}

            override fun onError(error: FlipFlopException) {}

            // Playback waits for onPrepared, since start needs the player prepared on the view.
            // Chat arrives through this same listener.
            override fun onPrepared() {
                startPlayback()
            }

            override fun onChatMessageReceived(item: FFMessage) {
                handleChatMessage(item)
            }
        })
    }

    private fun setStreamerListenerState() {
        fflStreamer.listener = (object : FFLStreamerListener {
            // A successful start resets the retry counter and re-applies the live's sound and
            // screen flags, so a restarted stream honours them.
            override fun onStarted() {
                retryCount = 0
                fflStreamer.liveManager()?.apply {
                    muteAudio(!live.isSoundOn)
                    muteVideo(!live.isScreenShow)
                    enableAutoFocus()
                }
            }

            override fun onStopped() {}

            override fun onError(error: FlipFlopException) {
                // Retries only while fewer than three consecutive retries have happened; after
                // that, errors are ignored.
                if (retryCount < 3) {
                    retryStream()
                }
            }

            override fun onPrepared() {
                startStreaming()
            }

            override fun onChatMessageReceived(item: FFMessage) {
                handleChatMessage(item)
            }
        })
    }

    private fun startPlayer() {
        // Shows the playback view and hides the streaming one. A missing liveKey leaves the
        // screen.
        val liveKey = participant.liveKey
        binding.fflStreaming.visibility = View.GONE
        binding.fflLive.visibility = View.VISIBLE

        if (liveKey != null) {
            // Guests are identified to the SDK by username, and everyone else by memberId.
            val userId = if (participant.type == LiveViewerType.GUEST) {
                participant.username
            } else {
                participant.memberId.toString()
            }

            val userInfo = FFLite.User(
                userId,
                participant.username,
                participant.avatarUrl
            )
            fflLivePlayer = FlipFlopLite.getLivePlayer(
                liveKey.appId,
                userInfo,
                liveKey.gossipToken,
                liveKey.channelKey
            )
            // The listener is attached before enter and prepare, so onPrepared and chat messages
            // are not missed.
            setPlayerListenerState()
            fflLivePlayer.enter()
            fflLivePlayer.prepare(requireContext(), binding.fflLive)
            fflChat = fflLivePlayer.liveChat() as FFLChat
        } else {
            findNavController().navigateUp()
        }
    }

    private fun startStreamer() {
        // Shows the streaming view and leaves the screen when no stream key exists. Otherwise, as
        // in startPlayer, the listener is set before enter and prepare, and the stream is prepared
        // at a 2048000 video bitrate.
        val streamKey = participant.liveKey?.streamKey
        binding.fflStreaming.visibility = View.VISIBLE
        binding.fflLive.visibility = View.GONE
        if (streamKey != null) {
            val userInfo = FFLite.User(participant.memberId.toString(), participant.username, participant.avatarUrl)
            val liveKeys = participant.liveKey
            if (liveKeys != null) {
                fflStreamer = FlipFlopLite.getStreamer(
                    liveKeys.appId,
                    userInfo,
                    streamKey,
                    liveKeys.gossipToken,
                    liveKeys.channelKey
                )
            }

            setStreamerListenerState()

            fflStreamer.enter()
            fflStreamer.prepare(
                requireContext(),
                binding.fflStreaming,
                FFStreamerConfig(
                    videoBitrate = 2048000,
                    cameraPos = if (isFrontCamera) CameraPosition.Front else CameraPosition.Back,
                )
            )
            fflChat = fflStreamer.liveChat() as FFLChat
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Clears the in-progress id, shows the already-live toast and leaves.
     */
    private fun exitAlreadyLive() {
        clearLiveId()
        showToastResource(R.string.alreadyLive)
        findNavController().navigateUp()
    }

    private fun showDeleteDialog() {
        val params = CommonDialogParams(
            requireContext(),
            getString(R.string.liveDelete),
            getString(R.string.liveDeletePrompts),
            getString(R.string.liveDelete),
            getString(R.string.close)
        )
        val dialog = CommonDialog(params)
        // The action registered here asks the server to set the live to CANCEL. The later
        // UPDATE_STATUS or status check then closes the screen.
        dialog.setCancelAction {
            liveInfoSettingViewModel.updateStatus(liveId, LiveStatus.CANCEL)
        }
        dialog.show()
    }

    private fun applyPipLayout() {
        // Pip mode hides the full UI, shrinks the root to 150 by 266 dp, enables dragging, rounds
        // the video through its background outline, and jumps to the saved offset.
        if (::pipInfo.isInitialized && pipInfo.isPipMode) {
            binding.clContainer.visibility = View.GONE
            binding.groupPip.visibility = View.VISIBLE
            setRootSize(dpToPixels(150), dpToPixels(266))
            setTouchDrag(true)
            binding.fflLive.setBackgroundResource(R.drawable.background_community_vote)
            binding.fflLive.clipToOutline = true
            // A zero-duration animation moves the view immediately.
            binding.root.animate().x(pipInfo.offsetX).y(pipInfo.offsetY).setDuration(0).start()
            setExpanded(true)
            setStatusBarIconsLight(false)
        } else {
            // Leaving pip restores full size at position 0,0, removes dragging, resets the back
            // handler to leaving the live, and unmutes the player.
            binding.clContainer.visibility = View.VISIBLE
            binding.groupPip.visibility = View.GONE
            binding.fflLive.setBackgroundColor(
                ContextCompat.getColor(requireContext(), com.melvotra.sdk.R.color.black)
            )
            setRootSize(-1, -1)
            setTouchDrag(false)
            binding.root.animate().x(0f).y(0f).setDuration(0).start()
            setExpanded(false)
            setStatusBarIconsLight(true)
            fflLivePlayer.mute(false)
        }
    }

    private fun setTouchDrag(enabled: Boolean) {
        if (enabled) {
            // While attached, the root consumes every touch it receives, and the drag handler
            // moves it.
            binding.root.setOnTouchListener(this::onPipDrag)
        } else {
            binding.root.setOnTouchListener(null)
        }
    }

    private fun onPipDrag(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The offset captured here is added back on each move, so the window does not jump
                // to the finger position.
                dragOffsetX = view.x - event.rawX
                dragOffsetY = view.y - event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                pipInfo.offsetX = clampPipX(event)
                pipInfo.offsetY = clampPipY(event)
                view.animate().x(pipInfo.offsetX).y(pipInfo.offsetY).setDuration(0).start()
            }
        }
        return true
    }

    // Keeps the pip window inside the original full-screen bounds
    private fun clampPipX(event: MotionEvent): Float {
        val x = event.rawX + dragOffsetX
        return if (x < 0f) {
            0f
        } else if (x + binding.root.width > pipInfo.originWidth) {
            (pipInfo.originWidth - binding.root.width).toFloat()
        } else {
            x
        }
    }

    /**
     * Same clamping vertically against originHeight. For example, with originHeight 1920 and a
     * window height of 700, a target y of 1500 is clamped to 1220.
     */
    private fun clampPipY(event: MotionEvent): Float {
        val y = event.rawY + dragOffsetY
        return if (y < 0f) {
            0f
        } else if (y + binding.root.height > pipInfo.originHeight) {
            (pipInfo.originHeight - binding.root.height).toFloat()
        } else {
            y
        }
    }

    private fun setExpanded(isPipMode: Boolean) {
        // The back handler is replaced after a 100 ms delay. It is tied to the view lifecycle, so
        // it is removed when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100)
            if (::callback.isInitialized) {
                callback.remove()
            }
            callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // In pip mode, the handler disables itself and re-dispatches, so the press
                    // goes to the next handler. In full screen, back leaves the live.
                    if (isPipMode) {
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    } else {
                        exitLive()
                    }
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        }
    }

    private fun isStreamKeyInactive(streamKeyState: LiveStreamKeyState): Boolean {
        // A key reported for another broadcast counts as inactive only when INACTIVE. For this
        // broadcast, INACTIVE_LIVE also counts, so the owner can resume their own live.
        return if (streamKeyState.broadcastId != live.id) {
            streamKeyState.state == LiveStreamKeyStateType.INACTIVE
        } else {
            streamKeyState.state == LiveStreamKeyStateType.INACTIVE ||
                streamKeyState.state == LiveStreamKeyStateType.INACTIVE_LIVE
        }
    }

    private fun clearLiveId() {
        // The in-progress id is cleared only when it belongs to this live.
        if (liveId == SessionManager.inProgressLiveId) {
            SessionManager.setInProgressLiveId(0)
        }
    }

    private fun handleStatusChange() {
        // Cancel and end send viewers to the finish screen, with a cancel flag or with the time
        // since startedAt. The owner instead gets a toast and leaves, or has the streamer released
        // and the finish dialog shown. Any other status only refreshes the UI.
        when (live.status) {
            LiveStatus.CANCEL -> {
                activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.LIVE))
                if (!isOwner) {
                    val bundle = bundleOf("liveCancel" to true)
                    findNavController().navigate(R.id.action_global_liveFinishFragment, bundle)
                } else {
                    showToastResource(R.string.liveCanceled)
                    findNavController().navigateUp()
                }
            }
            LiveStatus.END -> {
                if (!isOwner) {
                    val liveTime = System.currentTimeMillis() - parseDateMillis(live.startedAt)
                    val bundle = bundleOf("liveTime" to liveTime)
                    findNavController().navigate(R.id.action_global_liveFinishFragment, bundle)
                } else {
                    releaseStreamer()
                    showLiveFinishDialog()
                }
            }
            else -> refreshUi()
        }
    }

    private fun refreshUi() {
        updateReadyFragment()
        updateChatVisibility()
        updateThumbnail()
        updateLiveViewer()
        updateLiveStatusViews()
        updateActionButtons()
        updateCommentArea()
        setStatusLabel(live.status, binding.tvLiveStatus)
        // The owner in READY has the main container hidden, leaving the ready fragment's UI in its
        // place.
        binding.clContainer.visibility = if (isOwner && live.status == LiveStatus.READY) View.GONE else View.VISIBLE
    }

    /**
     * Owner path: builds the streamer and then binds the screen.
     */
    private fun startReadyFlow() {
        startStreamer()
        bindLiveInfo()
    }

    private fun checkPermissionAndStart() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Denied camera or microphone permission leaves the screen. Granted permission asks
            // for the key state used to start the stream.
            if (ensurePermissions(*arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"))) {
                liveInfoSettingViewModel.checkStreamKeyStateForStart()
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private fun checkPermissionAndPrepare() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Same permission gate as checkPermissionAndStart, but the key check leads to building
            // the streamer rather than starting it.
            if (ensurePermissions(*arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"))) {
                liveInfoSettingViewModel.checkStreamKeyState()
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private fun setupKeyboardHeight() {
        heightProvider.setHeightListener(object : KeyboardHeightProvider.OnHeightListener {
            override fun onHeightChanged(height: Int) {
                // Both bottom views are lifted by the keyboard height. A height of 0 or less
                // restores the main goods card, if there is one, and the 288 dp chat height.
                val translation = -height.toFloat()
                binding.clBottomMenu.animate().translationY(translation).setDuration(0).withLayer()
                binding.clCommentArea.animate().translationY(translation).setDuration(0).withLayer()
                if (height <= 0) {
                    if (mainGoods != null) {
                        binding.clGoodsMain.root.visibility = View.VISIBLE
                    }
                    binding.fcvChat.layoutParams.height = dpToPixels(288)
                } else {
                    binding.clGoodsMain.root.visibility = View.GONE
                    // With the keyboard open, the chat gets at most 288 dp, or the space left. For
                    // example, with a 2000 px root, a 700 px keyboard and a comment-area bottom of
                    // 1100, the chat height becomes 200 px.
                    val available = binding.root.height - height - binding.clCommentArea.bottom
                    binding.fcvChat.layoutParams.height =
                        if (available >= dpToPixels(288)) dpToPixels(288) else available
                }
            }
        })
    }

    private fun startPlayback() {
        // Does nothing without a player or a url.
        if (::fflLivePlayer.isInitialized) {
            live.url?.let { fflLivePlayer.start(it) }
        }
    }

    /**
     * READY and LIVE are the only statuses in which the streamer may start or retry.
     */
    private fun isLiveOrReady(): Boolean {
        return live.status == LiveStatus.READY || live.status == LiveStatus.LIVE
    }

}
