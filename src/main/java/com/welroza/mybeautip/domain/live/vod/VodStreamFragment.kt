/*
 * Plays a recorded broadcast (VOD) with its replayed chat. The fragment reads a vodId argument,
 * asks VodViewModel to fetch the Vod, and binds the player, chat, notice and counters when the
 * VodFetched event arrives. setupViews must run before that event is handled, because bindVodInfo
 * uses the views it looks up. Player chat messages go through handleMessage, which either adds a
 * chat to LiveChatViewModel or applies a command such as a mute or thumbnail change or a pinned
 * chat. Lifecycle callbacks pause, resume and exit the player, and when the view is destroyed the
 * latest counts are posted to the activity-scoped MainActivityViewModel.
 */
package com.welroza.mybeautip.domain.live.vod

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.VodStreamBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.welroza.flipflop.FFLVodPlayer
import com.welroza.flipflop.FFLVodPlayerListener
import com.welroza.flipflop.FFMessage
import com.welroza.flipflop.FFMessageType
import com.welroza.flipflop.FlipFlopException
import com.welroza.flipflop.FlipFlopLite
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatFragment
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.report.ReportDialog
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.dto.VodCountInfo
import com.welroza.mybeautip.models.dto.toLiveChat
import com.welroza.mybeautip.models.entity.BroadcastHeartRequest
import com.welroza.mybeautip.models.entity.LiveChat
import com.welroza.mybeautip.models.entity.LiveMeta
import com.welroza.mybeautip.models.entity.Vod
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.parseDateMillis
import com.welroza.mybeautip.util.setStatusBarIconsLight
import com.welroza.mybeautip.util.shareDynamicLink
import com.welroza.mybeautip.util.showReportDialog
import address.search.ContentKind
import address.search.GsonProvider
import address.search.UiEvent
import address.search.setOnSingleClickListener
import app.live2.LiveBindings.loadProfileImage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import vod.VodStreamHiltBase

class VodStreamFragment : VodStreamHiltBase() {

    lateinit var binding: VodStreamBinding
    /**
     * Set from the "vodId" argument in onCreate. It stays 0 when that argument is absent.
     */
    private var vodId: Long = 0L
    /**
     * Assigned only when a VodFetched event is collected. Callers that may run before that check
     * isInitialized first.
     */
    lateinit var vod: Vod

    lateinit var liveChatFragment: LiveChatFragment
    lateinit var heartCount: TextView
    lateinit var likeAnim: LottieAnimationView
    lateinit var heartAnim: LottieAnimationView
    lateinit var scrapView: ImageView
    lateinit var thumbnailView: ImageView

    /**
     * Created in setupPlayer only when the Vod has a vodKey, so it may never be initialized. Every
     * lifecycle use is guarded by isInitialized.
     */
    lateinit var fflVodPlayer: FFLVodPlayer

    private val vodViewModel: VodViewModel by viewModels()
    private val liveChatViewModel: LiveChatViewModel by viewModels()
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    /////////////////////////////////////
    // Lifecycle
    /////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast turns both a missing key and a non-Long value into null.
        val vodId = (arguments?.get("vodId") as? Long)
        if (vodId == null) {
            findNavController().navigateUp()
            return
        }
        this.vodId = vodId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VodStreamBinding.inflate(LayoutInflater.from(context))
        // The keyboard then overlays the player instead of resizing or panning the window.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return binding.root
    }

    override fun onDestroy() {
        // The same exit-then-stop order is used in setupPlayer when a player is replaced.
        if (this::fflVodPlayer.isInitialized) {
            fflVodPlayer.exit()
            fflVodPlayer.stop()
        }
        // Undoes the light status bar icons set in onViewCreated.
        setStatusBarIconsLight(false)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The chat fragment exists only after a Vod was fetched. Allowing state loss keeps the
        // removal from throwing if the state is already saved.
        if (this::liveChatFragment.isInitialized) {
            childFragmentManager
                .beginTransaction()
                .remove(liveChatFragment)
                .commitAllowingStateLoss()
        }
        // heartCount is kept current by HeartIncreased events, so the posted like count includes
        // hearts sent on this screen.
        if (this::vod.isInitialized) {
            activityViewModel.postEvent(
                UiEvent.VodCountEvent(
                    VodCountInfo(
                        id = vod.id,
                        likeCount = vod.heartCount,
                        viewCount = vod.viewCount,
                    )
                )
            )
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (this::fflVodPlayer.isInitialized) {
            fflVodPlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both the player and the Vod must exist. enter is paired with the exit call in onDestroy
        // and setupPlayer.
        if (this::fflVodPlayer.isInitialized && this::vod.isInitialized) {
            fflVodPlayer.enter()
            fflVodPlayer.resume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconsLight(true)
        setupViews()
        observe()
        // Collection starts in observe before the fetch, so the VodFetched result has a collector.
        vodViewModel.fetchVod(vodId)
    }

    //////////////////////////////////////////////////////
    // PRIVATE
    //////////////////////////////////////////////////////

    private fun bindVodInfo() {
        // The player listener calls into liveChatFragment from its callbacks, and that fragment is
        // assigned in the next step.
        setupPlayer()
        setupChatFragment()
        setupNotice()

        loadProfileImage(
                Glide.with(binding.root.context),
                vod.member.avatarUrl,
                binding.fflVod.findViewById(R.id.iv_profile)
            )
        Glide.with(binding.root.context)
            .load(vod.thumbnailUrl)
            .into(thumbnailView)
        // Tints the thumbnail with the translucent colour resource so overlaid text stays
        // readable.
        thumbnailView.setColorFilter(resources.getColor(R.color.color_33000000, null))
        binding.fflVod.findViewById<TextView>(R.id.tv_nick_name).text =
            vod.member.username
        binding.fflVod.findViewById<TextView>(R.id.tv_title).text =
            vod.title
        binding
            .fflVod
            .findViewById<TextView>(R.id.tv_participant)
            .text = vod.viewCount.toString()
        binding
            .fflVod
            .findViewById<TextView>(R.id.tv_like)
            .text = vod.heartCount.toString()
        // A null relationInfo counts as not scrapped.
        scrapView.isSelected = vod.relationInfo?.isScrap ?: false
        binding.fflVod.showController()
    }

    private fun setupChatFragment() {
        // The Vod id is passed as the "streamId" argument the chat fragment reads.
        liveChatFragment = LiveChatFragment().apply {
            arguments = bundleOf("streamId" to vod.id)
        }
        // replace, rather than add, means a second fetch swaps out the previous chat fragment in
        // fcv_chat.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fcv_chat, liveChatFragment)
            .commit()
    }

    private fun handleCommandMessage(item: FFMessage) {
        // Command messages are dispatched on customType. Unknown types are ignored.
        when (item.customType) {
            "CHAT", "NO_CHAT" -> {
                val liveChat = item.toLiveChat()
                if (liveChat != null) {
                    liveChatViewModel.addChat(liveChat)
                }
            }
            "UPDATE_BROADCAST" -> {
                // The payload is snake_case JSON. isSoundOn false shows the mute icon, and
                // isScreenShow true hides the thumbnail overlay.
                val meta = GsonProvider.gsonSnakeCase
                    .fromJson(item.data, LiveMeta::class.java)
                binding.fflVod.findViewById<View>(R.id.iv_mute).isVisible = !meta.isSoundOn
                binding.fflVod.findViewById<View>(R.id.iv_thumbnail).isGone = meta.isScreenShow
            }
            "PIN" -> {
                val pinned = GsonProvider.gsonSnakeCase
                    .fromJson(item.data, LiveChat::class.java)
                // The copy forces isPin to true, whatever the payload carried.
                liveChatFragment.showPinnedChat(pinned.copy(isPin = true))
            }
            "NO_PIN" -> {
                val noPin = GsonProvider.gsonSnakeCase
                    .fromJson(item.data, LiveChat::class.java)
                liveChatFragment.hidePinnedChat()
            }
        }
    }

    private fun setupNotice() {
        val noticeView = binding.fflVod.findViewById<ConstraintLayout>(R.id.cl_notice)
        val messageView = binding.fflVod.findViewById<TextView>(R.id.tv_notice_msg)
        val arrowView = binding.fflVod.findViewById<ImageView>(R.id.iv_notice_arrow)
        val labelView = binding.fflVod.findViewById<TextView>(R.id.tv_notice_label)
        // Horizontal scrolling plus the selected state is what lets a marquee-ellipsized TextView
        // scroll a long notice.
        messageView.apply {
            text = vod.notice
            setHorizontallyScrolling(true)
            isSelected = true
        }
        arrowView.setOnClickListener {
            // The arrow's selected state means collapsed. Collapsing hides the message and label
            // and shrinks the notice to wrap content, while expanding restores full width.
            it.isSelected = !it.isSelected
            val layoutParams = noticeView.layoutParams
            if (arrowView.isSelected) {
                messageView.isVisible = false
                labelView.isVisible = false
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                messageView.isVisible = true
                labelView.isVisible = true
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // The width was changed on the existing LayoutParams object, so a new layout pass is
            // requested explicitly.
            noticeView.requestLayout()
        }
    }

    private fun setupViews() {
        // All overlay views live inside the player view binding.fflVod, not in the binding itself.
        heartCount = binding.fflVod.findViewById(R.id.tv_like)
        likeAnim = binding.fflVod.findViewById(R.id.lav_like)
        heartAnim = binding.fflVod.findViewById(R.id.lav_heart)
        scrapView = binding.fflVod.findViewById(R.id.iv_scrap)
        thumbnailView = binding.fflVod.findViewById(R.id.iv_thumbnail)
        // The heart overlay is hidden when its animation ends or is cancelled, and the like button
        // shows it again.
        heartAnim.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                heartAnim.isVisible = false
            }
            override fun onAnimationCancel(animation: Animator) {
                heartAnim.isVisible = false
            }
            override fun onAnimationRepeat(animation: Animator) {}
        })
        binding.fflVod
            .findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener {
                findNavController().navigateUp()
            }
        val shareView = binding.fflVod.findViewById<View>(R.id.iv_share)
        // Shares a dynamic link built from the Vod's id and title with the content type "vod".
        shareView.setOnSingleClickListener {
            shareDynamicLink(
                vod.id,
                vod.title,
                "vod"
            )
        }
        scrapView.setOnClickListener {
            // Requests the opposite of the current state. The icon changes only when the
            // VodScrapped event comes back.
            vodViewModel.updateScrap(vodId, !scrapView.isSelected)
        }
        binding.fflVod
            .findViewById<ImageView>(R.id.iv_like)
            .setOnClickListener {
                // The heart request goes out and the animations play at once. The count label
                // waits for HeartIncreased.
                vodViewModel.sendHeart(vodId, BroadcastHeartRequest())
                likeAnim.playAnimation()
                heartAnim.playAnimation()
                heartAnim.isVisible = true
            }
        binding
            .fflVod
            .findViewById<ImageView>(R.id.iv_report)
            .setOnClickListener {
                reportVod()
            }
    }

    private fun setupPlayer() {
        // Without a vodKey no player is created, and the fragment shows only the bound info and
        // chat.
        val vodKey = vod.vodKey
        if (vodKey != null) {
            // Re-binding after another fetch releases the old player before a new one replaces it.
            if (this::fflVodPlayer.isInitialized) {
                fflVodPlayer.exit()
                fflVodPlayer.stop()
            }
            // createdLiveAt is converted to epoch milliseconds before being passed with the key's
            // appId, channelKey and gossipToken.
            fflVodPlayer = FlipFlopLite
                .getVodPlayer(
                    vodKey.appId,
                    vodKey.channelKey,
                    vodKey.gossipToken,
                    parseDateMillis(vodKey.createdLiveAt)
                )
            with(fflVodPlayer) {
                listener = (object : FFLVodPlayerListener {
                    override fun onStarted() {}

                    override fun onStopped() {}

                    // Playback starts along the chain enter, then prepare, then onPrepared, then
                    // start(vod.url).
                    override fun onPrepared() {
                        fflVodPlayer.start(vod.url)
                    }

                    override fun onBuffering() {}

                    override fun onCompleted() {}

                    override fun onError(error: FlipFlopException) {}

                    override fun onChatMessageReceived(item: FFMessage) {
                       handleMessage(item)
                    }

                    // Each position change hides the pinned chat and reloads the chats.
                    override fun onPositionChanged(position: Long, duration: Long) {
                        liveChatFragment.hidePinnedChat()
                        liveChatViewModel.loadChats()
                    }
                })
                enter()
                prepare(requireContext(), binding.fflVod)
            }
        }
    }

    private fun handleMessage(item: FFMessage) {
        // Plain messages always become chats, and command messages go to the customType dispatch.
        // A message that toLiveChat cannot convert returns null and is dropped.
        when (item.messageType) {
            FFMessageType.MESSAGE -> {
                val liveChat = item.toLiveChat()
                if (liveChat != null) {
                    liveChatViewModel.addChat(liveChat)
                }
            }
            FFMessageType.COMMAND -> {
                handleCommandMessage(item)
            }
            else -> {}
        }
    }

    private fun reportVod() {
        showReportDialog(
            this,
            ReportType.ReportVod(vodId),
            object : ReportDialog.ReportListener {
                override fun onReportResult(success: Boolean, reportType: ReportType) {
                }
            })
    }

    /////////////////////////////////////////
    // Flow
    /////////////////////////////////////////

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            launch { collectViewModelState() }
        }
    }

    private suspend fun collectViewModelState() {
        // collectLatest cancels handling of an earlier event when a new one arrives. These
        // handlers do not suspend, so each one finishes.
        vodViewModel.events.collectLatest {
            when (it) {
                is VodViewModel.VodUpdate.VodFetched -> {
                    vod = it.vod
                    bindVodInfo()
                }

                is VodViewModel.VodUpdate.VodScrapped -> {
                    // The scrap state is also posted to the activity view model, tagged
                    // ContentKind.VOD with the Vod id from the event.
                    scrapView.isSelected = it.isScrap
                    activityViewModel.postEvent(
                        UiEvent.ScrapEvent(
                            ScrapInfo(
                                id = it.vodId,
                                scrapType = ContentKind.VOD,
                                isScrap = it.isScrap
                            )
                        )
                    )
                }

                is VodViewModel.VodUpdate.HeartIncreased -> {
                    // For example, a HeartIncreased event with heartCount 12 sets vod.heartCount
                    // to 12 and the label to "12", and onDestroyView later posts likeCount 12.
                    vod.heartCount = it.heartCount
                    heartCount.text = vod.heartCount.toString()
                }

                else -> {
                }
            }
        }
    }
}
