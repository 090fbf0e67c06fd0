/*
 * Shows a live stream's chat as a bottom-anchored list with an optional pinned message, and turns
 * taps on messages into moderation menus, report dialogs or login prompts. The stream id, viewer
 * and first pinned chat are read from the fragment arguments in onCreate. Moderation choices call
 * view model methods keyed by that stream id, and the results come back through the chatState
 * flow, which re-renders the list or shows a toast. The view model belongs to the parent fragment,
 * so chat state is shared with it.
 */
package com.welroza.mybeautip.domain.live.stream.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.hilt.chat.ChatInjectableBaseFragment
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel.LiveChatAction
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel.LiveChatAction.ChatReport
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel.LiveChatAction.ChatSuspendUpdate
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel.LiveChatAction.ChatVisibilityUpdate
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel.LiveChatAction.ChatsLoaded
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel.LiveChatAction.ExileUser
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel.LiveChatAction.ManagerUpdate
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel.LiveChatAction.PinUpdate
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel.LiveChatAction.ShowEtc
import com.welroza.mybeautip.domain.report.ReportDialog
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.models.entity.LiveChat
import com.welroza.mybeautip.models.entity.LiveViewerType
import com.welroza.mybeautip.models.entity.Participant
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.launchOnViewLifecycle
import com.welroza.mybeautip.util.showReportDialog
import com.welroza.mybeautip.util.showToast
import com.welroza.mybeautip.util.showToastResource
import app.binding.LiveChatBinding
import kotlinx.coroutines.launch

class LiveChatFragment : ChatInjectableBaseFragment() {

    lateinit var binding: LiveChatBinding
    lateinit var liveChaAdapter: LiveChatAdapter

    var streamId: Long? = null
        private set
    var viewer: Participant? = null
        private set
    private var pinnedChat: LiveChat? = null

    /**
     * The owner is the parent fragment, so this fragment and its parent share one
     * LiveChatViewModel and its chatState.
     */
    private val viewModel: LiveChatViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private fun showChatMenu(liveChat: LiveChat) {
        val args = bundleOf("liveChat" to liveChat, "liveId" to streamId, "liveViewerType" to viewer?.type)

        // Only the four moderation actions are forwarded to the updaters; any other action the
        // menu emits is ignored.
        val verifyDialog = LiveChatMenuDialog { action ->
            when (action) {
                is LiveChatAction.PinUpdate -> pinChat(action)
                is LiveChatAction.ChatVisibilityUpdate -> onChatVisibilityChanged(action)
                is LiveChatAction.ChatSuspendUpdate -> updateUserChat(action)
                is LiveChatAction.ExileUser -> onUserExiled(action)
                else -> {}
            }
        }.apply {
            arguments = args
        }
        verifyDialog.show(childFragmentManager, LiveChatMenuDialog::class.toString())
    }

    /**
     * Toast
     */
    private fun showChatManagerToast(action: ManagerUpdate) {
        if (action.manager) {
            showToast(getString(R.string.toastChatManagerEnable, action.participant.username))
        } else {
            showToast(getString(R.string.toastChatManagerDisable, action.participant.username))
        }
    }

    private fun showPinToast(action: PinUpdate) {
        if (action.liveChat.isPin) {
            showToastResource(R.string.toastChatPinEnable)
        } else {
            showToastResource(R.string.toastChatPinDisable)
        }
    }

    private fun showReportDialog(liveChat: LiveChat) {
        val args = bundleOf("liveChat" to liveChat)
        val verifyDialog = ChatDetailDialog { action ->
            if (action is ChatReport) {
                // The chat is marked reported whenever the result type is ReportLiveChat, whatever
                // the reported flag says.
                val listener = object : ReportDialog.ReportListener {
                    override fun onReportResult(reported: Boolean, reportType: ReportType) {
                        if (reportType is ReportType.ReportLiveChat) {
                            liveChaAdapter.markReported(liveChat.messageId)
                        }
                    }
                }
                // The report dialog opens only when both the stream id and the author's id are
                // known; otherwise the tap does nothing.
                streamId?.let { id ->
                    liveChat.createdBy?.id?.let { memberId ->
                        showReportDialog(this, ReportType.ReportLiveChat(id, liveChat.messageId, memberId, liveChat.message), listener)
                    }
                }
            }
        }.apply {
            arguments = args
        }
        verifyDialog.show(childFragmentManager, ChatDetailDialog::class.toString())
    }

    private fun showUserChatToast(action: ChatSuspendUpdate) {
        if (action.suspended) {
            showToast(getString(R.string.toastUserChatDisable, action.participant.username))
        } else {
            showToast(getString(R.string.toastUserChatEnable, action.participant.username))
        }
    }

    private fun showChatHideToast(action: ChatVisibilityUpdate) {
        if (action.visible) {
            showToast(getString(R.string.toastChatVisible))
        } else {
            showToast(getString(R.string.toastChatHide, action.liveChat.createdBy?.username))
        }
    }

    /**
     * updater
     */
    private fun pinChat(action: PinUpdate) {
        // Each updater returns without doing anything when streamId is null, because every view
        // model call needs it.
        streamId?.let { viewModel.updatePin(it, action.liveChat, action.pinned) }
    }

    private fun updateUserChat(action: ChatSuspendUpdate) {
        streamId?.let { viewModel.updateChatSuspend(it, action.participant, action.suspended) }
    }

    private fun onChatVisibilityChanged(action: ChatVisibilityUpdate) {
        streamId?.let {
            // Hiding the pinned message unpins it first. For example, with pinnedChat messageId 7,
            // hiding message 7 sends PinUpdate(false) before the hide request. The match is by
            // messageId, not by object identity.
            if (!action.visible && pinnedChat?.messageId == action.liveChat.messageId) pinChat(PinUpdate(action.liveChat, false))
            viewModel.updateChatHidden(it, action.liveChat, action.visible)
        }
    }

    private fun onUserExiled(action: ExileUser) {
        streamId?.let { viewModel.exileUser(it, action.participant) }
    }

    // The list is reversed, so staying at position 0 keeps the newest message in view
    private fun scrollToTop() {
        val layoutManager = binding.chatList.layoutManager as LinearLayoutManager
        // With reverseLayout, position 0 is the newest message at the bottom. The list scrolls
        // only if that message was already visible, so someone reading older messages is not
        // pulled back down.
        if (layoutManager.findFirstVisibleItemPosition() == 0) binding.chatList.scrollToPosition(0)
    }

    private fun setupRecyclerView() {
        liveChaAdapter = LiveChatAdapter(viewer) { action ->
            if (action is ShowEtc) {
                // Guests get the login check instead of the moderation menu.
                if (viewer?.type == LiveViewerType.GUEST) checkLogin(this@LiveChatFragment)
                else showChatMenu(action.liveChat)
            } else if (action is ChatReport) {
                // A report needs a known author. Guests are sent to the login check, and a
                // viewer's own messages are never offered for reporting because their author id
                // equals viewer.memberId.
                if (action.liveChat.createdBy != null) {
                    if (viewer?.type == LiveViewerType.GUEST) checkLogin(this@LiveChatFragment)
                    else if (action.liveChat.createdBy!!.id != viewer?.memberId) showReportDialog(action.liveChat)
                }
            }
        }

        binding.chatList.apply {
            // reverseLayout draws item 0 at the bottom, so new messages at the head of the list
            // appear where chat is read.
            layoutManager = LinearLayoutManager(requireContext()).apply { reverseLayout = true }
            adapter = liveChaAdapter
        }

        // The pinned chat from the arguments is shown only now, because showPinnedChat binds
        // through the adapter created above.
        pinnedChat?.let { showPinnedChat(it) }
    }

    fun hidePinnedChat() {
        // Clearing the field stops a later updateViewerType from binding and showing the pin
        // again.
        pinnedChat = null
        binding.layoutLiveChatPin.root.visibility = View.GONE
    }

    fun showPinnedChat(liveChat: LiveChat) {
        pinnedChat = liveChat

        // The pin layout is bound with the adapter's own row binding, so it renders like a list
        // item for the current viewer.
        liveChaAdapter.bindChat(viewer, liveChat, binding.layoutLiveChatPin)
        binding.layoutLiveChatPin.root.visibility = View.VISIBLE
    }

    fun updateViewerType(viewerType: LiveViewerType) {
        // The viewer's type is changed in place. The pinned chat and every row are then rebound so
        // that views depending on the type refresh. This needs the adapter, so it must run after
        // the view has been created.
        viewer?.type = viewerType
        pinnedChat?.let { showPinnedChat(it) }
        liveChaAdapter.notifyDataSetChanged()
    }

    /**
     * Fragment
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the argument is missing or is not a Long, and that turns
        // off every updater.
        streamId = arguments?.get("streamId") as? Long
        viewer = arguments?.getParcelable("liveViewer")
        pinnedChat = arguments?.getParcelable("liveChat")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LiveChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        setupRecyclerView()
    }

    /**
     * Flow
     */
    private suspend fun collectActions() {
        viewModel.chatState.collect { action ->
            when (action) {
                is ChatsLoaded -> renderChatList(action)
                is PinUpdate -> showPinToast(action)
                is ManagerUpdate -> showChatManagerToast(action)
                is ChatSuspendUpdate -> showUserChatToast(action)

                is ChatVisibilityUpdate -> showChatHideToast(action)
                is ExileUser -> showToast(getString(R.string.toastUserExile, action.participant.username))
                else -> {}
            }
        }
    }

    private fun observe() {
        // Collection follows the view lifecycle from CREATED, so it stops when the view is
        // destroyed and restarts with a new view.
        launchOnViewLifecycle(Lifecycle.State.CREATED) {
            launch { collectActions() }
        }
    }

    /**
     * Function
     */
    private fun renderChatList(action: ChatsLoaded) {
        // scrollToTop runs in the commit callback after the diff has been applied, so the position
        // check sees the new list.
        liveChaAdapter.submitList(action.liveChats) { scrollToTop() }
    }

    fun updateChatItemState(id: Long, visible: Boolean) {
        // The adapter takes a hidden flag, so visible is inverted: true shows the message and
        // false hides it.
        liveChaAdapter.updateHidden(id, !visible)
    }
}
