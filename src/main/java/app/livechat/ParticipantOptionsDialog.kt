/*
 * Bottom dialog offering manager, chat-suspend and removal options for one participant. The labels
 * and enabled state are set from the participant's current type and mute flag. Each option sends a
 * `LiveChatAction` built from that participant to the `action` callback and then closes the
 * dialog.
 */
package app.livechat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatDialog

import app.binding.DialogLiveViewerEtcBinding

import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel
import com.welroza.mybeautip.models.entity.LiveViewerType
import com.welroza.mybeautip.models.entity.Participant
import com.welroza.mybeautip.plus.app.R

class ParticipantOptionsDialog(
    context: Context,
    private val participant: Participant,
    private val managersFull: Boolean,
    private val action: (action: Any) -> Unit
) : AppCompatDialog(context, R.style.MyBeatuipBottomDialog) {

    /**
     * Inflated when the dialog is constructed, so the views exist before `onCreate` attaches them
     * and wires the listeners.
     */
    private var binding =
        DialogLiveViewerEtcBinding.inflate(LayoutInflater.from(context))

    private fun setupListeners() {
        binding.cancelText.setOnClickListener(this::onCloseClick)

        if (participant.type == LiveViewerType.MANAGER) {
            binding.chatManagerSettingText.text =
                context.getString(R.string.liveChatManagerDisable)
        }

        // Promotion is blocked when `managersFull` is true, but an existing manager can still be
        // demoted. For example, with `managersFull` true, a MEMBER gets a disabled option and a
        // MANAGER gets an enabled one.
        binding.chatManagerSettingText.isEnabled = !managersFull || participant.type == LiveViewerType.MANAGER
        if (participant.isChatSuspend) {
            binding.chatSuspendText.text = context.getString(R.string.liveChatEnable)
        }

        binding.chatManagerSettingText.setOnClickListener(this::onManagerClick)
        binding.chatSuspendText.setOnClickListener(this::onSuspendClick)
        binding.expulsionText.setOnClickListener(this::onRemoveClick)
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onManagerClick(v: View) {
        // The flag is the requested new state: true (promote) for any non-manager, including a
        // guest, and false for a manager.
        action(LiveChatViewModel.LiveChatAction.ManagerUpdate(participant, participant.type != LiveViewerType.MANAGER))
        dismiss()
    }

    private fun onSuspendClick(v: View) {
        // Asks for the opposite of the current mute state, to match the label chosen in
        // `setupListeners`.
        action(LiveChatViewModel.LiveChatAction.ChatSuspendUpdate(participant, !participant.isChatSuspend))
        dismiss()
    }

    private fun onRemoveClick(v: View) {
        action(LiveChatViewModel.LiveChatAction.ExileUser(participant))
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs after `setContentView`, once the inflated views are attached to the dialog.
        setupListeners()
    }
}
