/*
 * A menu fragment for moderating one chat message and its author. onCreate reads the message, the
 * viewer's type and the live id from arguments. onViewCreated starts collecting chatState from a
 * LiveChatViewModel owned by the parent fragment, then asks it to load the author's participant
 * record. When ParticipantLoaded arrives, bindMenu sets labels and hides options the viewer may
 * not use, and bindClicks wires each option to send a LiveChatAction to onAction and close the
 * dialog.
 */
package com.welroza.mybeautip.domain.live.stream.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.hilt.chat.ChatInjectableFragment
import com.welroza.mybeautip.models.entity.LiveChat
import com.welroza.mybeautip.models.entity.LiveViewerType
import com.welroza.mybeautip.models.entity.Participant
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import app.binding.LiveChatEtcBinding
import kotlinx.coroutines.flow.collect

class LiveChatMenuDialog(
    private val onAction: (LiveChatViewModel.LiveChatAction) -> Unit
) : ChatInjectableFragment() {

    lateinit var binding: LiveChatEtcBinding
    lateinit var liveChatItem: LiveChat
    lateinit var viewerType: LiveViewerType
    /**
     * Stays 0 when no "liveId" argument is given.
     */
    private var liveId: Long = 0

    /**
     * Scoped to the parent fragment, so the ParticipantLoaded result comes from the parent's view
     * model instance.
     */
    private val viewModel: LiveChatViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val liveChatItem = arguments?.getParcelable<LiveChat>("liveChat")
        val viewerType = arguments?.getParcelable<LiveViewerType>("liveViewerType")
        liveId = arguments?.getLong("liveId") ?: 0

        // If either argument is missing the lateinit fields stay unset and the dialog dismisses
        // itself; onViewCreated checks for this.
        if (liveChatItem != null && viewerType != null) {
            this.liveChatItem = liveChatItem
            this.viewerType = viewerType
        } else {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LiveChatEtcBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this check, reading the unset liveChatItem would throw after an early dismiss.
        if (!::liveChatItem.isInitialized) return
        observe()
        // A message with no author triggers no load, so the menu is never bound.
        liveChatItem.createdBy?.apply {
            viewModel.loadParticipant(liveId, id)
        }
    }

    fun bindMenu(participant: Participant) {
        binding.apply {
            // The label offers the opposite of the author's current suspend state.
            liveChatSuspendText.text = getString(if (participant.isChatSuspend) R.string.liveChatEnable else R.string.liveChatDisable)
            if (liveChatItem.isHidden) {
                liveChatHiddenText.text = getString(R.string.liveChatShow)
                llLiveChatPin.visibility = View.GONE
            } else {
                liveChatHiddenText.text = getString(R.string.liveChatHide)
            }
            // Viewers cannot moderate users of equal or higher rank
            if (viewerType == LiveViewerType.OWNER) {
                when (participant.type) {
                    LiveViewerType.OWNER, LiveViewerType.ADMIN -> hideModerationViews()
                    else -> {}
                }
            } else if (viewerType == LiveViewerType.MANAGER) {
                when (participant.type) {
                    LiveViewerType.OWNER, LiveViewerType.ADMIN, LiveViewerType.MANAGER -> hideModerationViews()
                    else -> {}
                }
            }

            // A pinned message offers only unpinning: moderation rows are hidden whatever the
            // ranks are.
            if (liveChatItem.isPin) {
                liveChatPinText.text = getString(R.string.liveChatPinDisable)
                hideModerationViews()
            } else {
                liveChatPinText.text = getString(R.string.liveChatPinEnable)
            }
        }
    }

    /**
     * Each handler uses the participant from the ParticipantLoaded state that triggered this
     * binding.
     */
    fun bindClicks(participant: Participant) {
        binding.apply {
            liveChatPinText.setOnClickListener {
                // Sends the opposite of the current pin state.
                onAction(LiveChatViewModel.LiveChatAction.PinUpdate(liveChatItem, !liveChatItem.isPin))
                dismiss()
            }
            liveChatSuspendText.setOnClickListener {
                onAction(LiveChatViewModel.LiveChatAction.ChatSuspendUpdate(participant, !participant.isChatSuspend))
                dismiss()
            }
            liveChatHiddenText.setOnClickListener {
                onAction(LiveChatViewModel.LiveChatAction.ChatVisibilityUpdate(liveChatItem, liveChatItem.isHidden))
                dismiss()
            }
            tvLiveExpulsion.setOnClickListener {
                onAction(LiveChatViewModel.LiveChatAction.ExileUser(participant))
                dismiss()
            }
        }
    }

    /**
     * The pin row is left as it is; only bindMenu hides it, for hidden messages.
     */
    private fun hideModerationViews() {
        binding.apply {
            llLiveChatSuspend.visibility = View.GONE
            tvLiveExpulsion.visibility = View.GONE
            llLiveChatHidden.visibility = View.GONE
        }
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            viewModel.chatState.collect {
                // States other than ParticipantLoaded are ignored by this dialog.
                when (it) {
                    is LiveChatViewModel.LiveChatAction.ParticipantLoaded -> {
                        bindMenu(it.participant)
                        bindClicks(it.participant)
                    }
                    else -> {}
                }
            }
        }
    }
}
